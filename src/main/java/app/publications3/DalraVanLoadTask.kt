package app.publications3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the hub launches for its co-branding section: loads the co-branding
 * configuration and rebuilds the hub with it. The continuation argument is the completion a fresh
 * lambda instance gets; it is always null here.
 */
class DalraVanLoadTask(
    private val viewModel: PublicationsHubViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addDalraVanSection()
    }
}
