package app.publications3

import kotlinx.coroutines.flow.collectLatest
import domain.CoBrandingConfig as DalraVanConfig
import config.DalraVanConfigurationItem

/**
 * collectLatest cancels a still-running collect when a newer result arrives.
 */
suspend fun PublicationsListViewModel.loadDalraVan() =
    dalraVanUseCases.loadDalraVanConfig()
        .collectLatest { LoadDalraVanResultCoroutine.collect(this, it) }

object LoadDalraVanResultCoroutine {
    suspend fun collect(
        viewModel: PublicationsListViewModel,
        result: Result<DalraVanConfig?>
    ) {
        // A failed or null config leaves the previous co-branding state unchanged.
        result.getOrNull()?.let { c ->
            viewModel.dalraVanState.value =
                DalraVanConfigurationItem.FACTORY.create(c)
        }
    }
}
