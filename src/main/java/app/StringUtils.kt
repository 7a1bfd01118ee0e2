package app

/** Small string checks for Kotlin callers. */
object StringUtils {
    /** True when [text] is neither null nor empty. */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
