/*
 * Streams the co-branding configuration into the publications hub. Each emitted result is mapped
 * to a configuration item. The collector then switches to the main dispatcher, stores the item on
 * the view model and reloads the banners.
 */
package app.publications3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.flow.mapResult
import domain.CoBrandingConfig as DalraVanConfig
import config.DalraVanConfigurationItem

/**
 * collectLatest cancels a handler that is still running when a newer result arrives, so only the
 * latest result ends up stored.
 */
suspend fun PublicationsHubViewModel.addDalraVanSection() =
    dalraVanUseCases.loadDalraVanConfig()
        .mapResult { config: DalraVanConfig -> DalraVanConfigurationItem.FACTORY.create(config) }
        .collectLatest { AddDalraVanSectionCoroutine.AddDalraVanSectionCollector(this).emit(it) }

object AddDalraVanSectionCoroutine {
    class AddDalraVanSectionCollector(
        private val viewModel: PublicationsHubViewModel
    ) {
        suspend fun emit(c: Result<DalraVanConfigurationItem>) {
            // The view model state is updated on the main thread
            withContext(Dispatchers.Main) {
                AddDalraVanSectionStore(viewModel, c).run()
            }
        }
    }

    class AddDalraVanSectionStore(
        private val viewModel: PublicationsHubViewModel,
        private val c: Result<DalraVanConfigurationItem>
    ) {
        fun run() {
            // The result is set before loadBanners runs, so the reload happens after the new value
            // is in place.
            viewModel.dalraVanResult = c
            viewModel.loadBanners()
        }
    }
}
