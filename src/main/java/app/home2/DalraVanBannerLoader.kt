/*
 * Collects the DalraVan configuration flow from the view model's use cases and writes each
 * successful result into the view model's UI state as a DalraVanConfigurationItem, on the main
 * dispatcher.
 */
package app.home2

import config.DalraVanConfigurationItem
import com.evsanor.dravino.android.ui.NewOrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class DalraVanBannerLoader(
    private val viewModel: NewOrderViewModel
) {
    suspend fun loadDalraVanBanner() {
        viewModel.dalraVanUseCases.loadDalraVanConfig().collectLatest {
            // A failed or null result is skipped, so the previous UI state stays in place.
            val config = it.getOrNull() ?: return@collectLatest

            withContext(Dispatchers.Main) {
                with(viewModel) {
                    mutableUiState.value = uiState.value.copy(
                        dalraVanConfigurationItem = DalraVanConfigurationItem.FACTORY.create(config)
                    )
                }
            }
        }
    }
}
