package app.publications3

import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.publications.model.HubItemView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the hub launches for its hotspot section: appends the featured-by-hotspot
 * section of the service to the hub's list.
 */
class HotSpotLoadTask(
    private val viewModel: PublicationsHubViewModel,
    private val service: Service,
    private val result: MutableList<HubItemView<*>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addFeaturedByHotSpotSection(service, result)
    }
}
