@file:JvmName("ResultValues")

package app.publications3

/**
 * The success value of a kotlin.Result that Java holds boxed (Java cannot read Result's own value
 * field), or null when the result is a failure.
 */
fun valueOrNull(result: Any): Any? = (result as Result<*>).getOrNull()
