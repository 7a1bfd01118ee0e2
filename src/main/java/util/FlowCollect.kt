@file:JvmName("FlowCollect")

package util

import kotlinx.coroutines.flow.Flow

/** Collects every value of the flow with action, suspending until the flow completes. */
suspend inline fun <T> Flow<T>.collectValues(crossinline action: suspend (T) -> Unit) {
    collect { value -> action(value) }
}
