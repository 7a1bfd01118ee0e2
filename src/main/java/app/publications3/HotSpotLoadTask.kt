package app.publications3

import app.access.Resource
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.publications.model.HubItemView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine body the hub launches for its hotspot section: appends the featured-by-hotspot
 * section of the service to the hub's list, and posts that list again, since the hub has handed
 * it on before the section came.
 */
class HotSpotLoadTask(
    private val viewModel: PublicationsHubViewModel,
    private val service: Service,
    private val result: MutableList<HubItemView<*>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addFeaturedByHotSpotSection(service, result)
        withContext(Dispatchers.Main) {
            // Only while the list is still the one shown: a later build has its own task.
            val shown = viewModel.resultState.value
            if (shown is Resource.Success<*> && shown.data === result) {
                viewModel.resultState.value = Resource.Success(ArrayList(result), false)
            }
        }
    }
}
