package app.publications

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The coroutine block that hands the hub's list state to [ListCollector] while the view is
 * resumed. Started on the view lifecycle's scope, so it ends with the view.
 */
class AnimationFrameQueue(
    private val owner: LifecycleOwner,
    private val uiState: Flow<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val fragment: PublicationsHubFragment,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend () -> Unit = { ListCollector(owner, uiState, fragment).collect() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
}
