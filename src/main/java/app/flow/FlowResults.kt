package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps the value of every successful Result the flow emits; failures pass through unchanged.
 */
fun <T, R> Flow<Result<T>>.mapResult(transform: suspend (T) -> R): Flow<Result<R>> =
    map { result -> result.map { transform(it) } }
