/*
 * A coroutine dispatcher bound to an Android Handler. dispatch posts blocks to the handler's
 * looper, and delays are scheduled with postDelayed and withdrawn again if the continuation is
 * cancelled. If the handler refuses a post, the work moves to Dispatchers.IO so it still runs.
 * Instances compare equal by handler identity and immediacy.
 */
package app.coroutines

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dispatcher that runs coroutines on a Handler's thread. With invokeImmediately, code already on
 * that thread runs without a dispatch.
 */
class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    /**
     * Reusing this when already immediate stops an endless chain: each new immediate instance
     * would otherwise build another in its own initializer.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, name, true)

    /**
     * Example: with invokeImmediately true and the caller already on the handler's looper, this
     * returns false and the block runs in place; any other case posts.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // A handler whose looper quit refuses the block; it then runs on the IO dispatcher.
        if (!handler.post(block)) {
            Dispatchers.IO.dispatch(context, block)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // The cap keeps the current uptime plus the delay, which postDelayed computes, from
        // overflowing a long.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))) {
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            // Here the continuation resumes at once on IO, without waiting out the delay.
            Dispatchers.IO.dispatch(continuation.context, Runnable { with(continuation) { resumeUndispatched(Unit) } })
        }
    }

    override fun toString(): String = name ?: handler.toString()

    override fun equals(other: Any?): Boolean =
        other is HandlerContext && other.handler === handler && other.invokeImmediately == invokeImmediately

    /**
     * 1231 and 1237 are Boolean.hashCode for true and false, and the identity hash matches equals
     * comparing handlers with ===.
     */
    override fun hashCode(): Int = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237
}
