@file:JvmName("ResourceExtensionsKt")

package app.access

/*
 * Kotlin extension forms of the Resource helpers in ResourceUtilsKt, so that Kotlin callers can
 * write resource.isLoading(), resource.dataOf() and so on. Each one delegates to ResourceUtilsKt.
 */

fun <T> Resource<T>?.dataOf(): T? = ResourceUtilsKt.dataOf(this)

fun Resource<*>?.isError(): Boolean = ResourceUtilsKt.isError(this)

fun Resource<*>?.isSuccess(): Boolean = ResourceUtilsKt.isSuccess(this)

fun Resource<*>?.isLoading(): Boolean = ResourceUtilsKt.isLoading(this)

fun Resource<*>?.isIdle(): Boolean = ResourceUtilsKt.isIdle(this)

fun Resource<*>?.isFinished(): Boolean = ResourceUtilsKt.isFinished(this)

fun Resource<*>?.hasData(): Boolean = ResourceUtilsKt.hasData(this)

fun <T> Resource<T>?.toLoading(): Resource.Loading<T> = ResourceUtilsKt.toLoading(this)

/**
 * The loading state that follows this resource: by default it keeps the current data and cache
 * flag (the Kotlin form of Resource.loadingOf$default).
 */
fun <T> Resource<T>.loadingOf(data: T? = this.data, fromCache: Boolean = this.fromCache): Resource.Loading<T> =
    Resource.Loading(data, fromCache)
