package app.publications3

import kotlinx.coroutines.flow.collectLatest
import domain.CoBrandingConfig as DalraVanConfig
import config.DalraVanConfigurationItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * collectLatest cancels a still-running collect when a newer result arrives.
 */
suspend fun BookSearchViewModel.loadDalraVan() =
    dalraVanUseCases.loadDalraVanConfig()
        .collectLatest { LoadDalraVanResultCoroutine.collect(this, it) }

object LoadDalraVanResultCoroutine {
    suspend fun collect(
        viewModel: BookSearchViewModel,
        result: Result<DalraVanConfig?>
    ) {
        // A failed or null config leaves the previous co-branding state unchanged.
        result.getOrNull()?.let { c ->
            // Posted: the callers load on the io dispatcher, where setValue throws.
            viewModel.dalraVanState.postValue(
                DalraVanConfigurationItem.FACTORY.create(c))
        }
    }
}

/**
 * The coroutine body Java code launches in the view model's scope: loads the co-branding
 * configuration into viewModel.dalraVanState. The continuation argument is the completion the
 * compiler passes to a fresh lambda instance; it is always null here.
 */
class LoadDalraVanCoroutine(
    private val viewModel: BookSearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadDalraVan()
    }
}
