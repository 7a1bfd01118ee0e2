package app.publications3

// Stores the received Braze cards and reloads the banners when there are any
suspend fun PublicationsHubViewModel.initBrazeCards() =
    brazeRepository.cards.collect { banners ->
        brazeBanners = banners
        // An empty card list is still stored, but banners are not reloaded.
        if (banners.isNotEmpty()) {
            loadBanners()
        }
    }
