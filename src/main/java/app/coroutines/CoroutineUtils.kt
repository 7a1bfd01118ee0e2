package app.coroutines

import kotlinx.coroutines.flow.Flow

/** Coroutine helpers shared by the flow collectors. */
object CoroutineUtils {

    /** Collects every value of flow with action, in order, until the flow ends or is cancelled. */
    @JvmStatic
    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { value -> action(value) }
    }
}
