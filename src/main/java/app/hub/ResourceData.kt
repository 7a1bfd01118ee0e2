package app.hub

import app.access.Resource

/** The resource's data (Success, Loading and Error carry it), or null. */
internal fun <T> Resource<T>?.data(): T? = this?.data

/** The same state (kind and cache flag) carrying data instead. */
internal fun <T, R> Resource<T>.withData(data: R): Resource<R> = mapTo(data)
