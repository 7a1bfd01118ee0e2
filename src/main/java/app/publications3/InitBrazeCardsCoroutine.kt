package app.publications3

import com.evsanor.dravino.android.publications.model.HubItem

// Stores the received Braze cards and, when there are any, rebuilds the hub sections so the
// banner row picks them up
@Suppress("UNCHECKED_CAST")
suspend fun PublicationsHubViewModel.initBrazeCards(): Nothing =
    brazeRepository.cardsStateRef.collect { cards ->
        val banners = cards as List<HubItem.BrazeBanner>
        brazeBanners = banners
        // An empty card list is still stored, but banners are not reloaded.
        if (banners.isNotEmpty()) {
            buildHubSections()
        }
    }
