/*
 * Declares an abstract main-thread coroutine dispatcher that also supports delays; subclasses
 * supply dispatch, immediate and scheduleResumeAfterDelay.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The opt-in is required because Delay is an internal coroutines API.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

    // Timeouts fall back to the default handling of Delay.
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
         super<Delay>.invokeOnTimeout(timeMillis, block, context)
}
