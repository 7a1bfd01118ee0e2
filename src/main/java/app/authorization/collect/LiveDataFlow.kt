package app.authorization.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * The values of a LiveData as a flow: the current value (if any) first, then every change, for as
 * long as the flow is collected. It observes forever while collected, so collect it on the main
 * thread (a lifecycle scope); a slow collector sees only the latest value, as with LiveData.
 */
internal fun <T> LiveData<T>.valuesAsFlow(): Flow<T> = callbackFlow {
    val observer = Observer<T> { value -> trySend(value) }
    observeForever(observer)
    awaitClose { removeObserver(observer) }
}.conflate()
