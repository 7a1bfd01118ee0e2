/*
 * Builds the featured-content section of the publications hub, appending to the caller's result
 * list each time the notification-titles flow emits. Each emission reads the current recommended
 * state and starts the featured and recommended loads on localStore, with buildHubSections as
 * their callback. It then adds a header and one content row, but only while recommendations are
 * loading or are non-empty. Both items share a filter that carries the hot-spot mode and order, a
 * title and the featured publication ids.
 */
package app.publications3

import app.access.ResourceUtilsKt
import config.NotificationTitlesItem
import domain.NotificationTitles
import app.flow.mapResult
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory
import com.evsanor.dravino.android.publications.model.FeaturedContent
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.model.HubItemView

internal suspend fun PublicationsHubViewModel.addFeaturedByHotSpotSection(
        service: Service, result: MutableList<HubItemView<*>>,
) {
    var title: String = ""
    var sponsor: String = ""
    // A failed result gives null from getOrNull, so title and sponsor fall back to empty strings.
    dalraVanUseCases.repository.loadPages().mapResult { it: NotificationTitles ->
        NotificationTitlesItem(it.broughtBy,
                it.complimentaryAccess,
                it.featuredCarouselTitle,
                it.sponsorBy)
    }.collect { notificationTitles ->
        title = notificationTitles.getOrNull()?.featuredCarouselTitle ?: ""
        sponsor = notificationTitles.getOrNull()?.sponsorBy ?: ""
        // Offline, the filter title is the documents string; online, it is the sponsor text, which
        // may be empty.
        val filterTitle = if (service.isOffline) resourcesManager.getString2(R.string.documents) else sponsor

        // These ids are read before the loads below run, so they reflect the recommended data
        // present at this point; a publication without a cid adds an empty string.
        val featuredIds = localStore.recommendedState.data?.filterIsInstance<FeaturedContent.FeaturedContentPublication>()
                ?.map { content -> content.data.cid ?: "" } ?: emptyList()
        val filter = NewspaperFilterFactory.create().apply {
            setFilterMode(NewspaperFilter.FilterMode.FeaturedByHotSpot)
            setOrder(NewspaperFilter.SortOrder.FeaturedByHotSpotOrder)
            setTitle(filterTitle)
            this.featuredIds = featuredIds
        }

        with(localStore) {
            loadFeatured(service) { buildHubSections() }
        }

        with(localStore) {
            loadRecommended { buildHubSections() }
        }

        val featured: List<HubItem.FeaturedContent> =
                localStore.recommendedState.data?.map { HubItem.FeaturedContent(it) } ?: emptyList()

        if (ResourceUtilsKt.isLoading(localStore.recommendedState) || featured.isNotEmpty()) {
            // Example: an empty title while online with sponsor S gives the featured_by header
            // with sponsorBy S, while the same case offline gives the documents header and an
            // empty sponsorBy.
            val header = when {
                title.isNotEmpty() -> title
                service.isOffline -> resourcesManager.getString2(R.string.documents)
                else -> resourcesManager.getString2(R.string.featured_by)
            }

            val sponsorBy = if (title.isEmpty() && !service.isOffline) sponsor else ""

            result += HubItemView.FeaturedPublicationsHeader(HubItem.NewspaperFilter(filter), header, sponsorBy, true)
            // A single empty placeholder item is shown while the content is still loading
            if (ResourceUtilsKt.isLoading(localStore.recommendedState)) {
                result += HubItemView.FeaturedContentRow(listOf(HubItem.FeaturedContent(FeaturedContent.FeaturedContentEmpty())), isCompactGrid, filter)
            } else {
                result += HubItemView.FeaturedContentRow(featured, isCompactGrid, filter)
            }
        }
    }
}
