/*
 * Defines every kind of row the publications hub can hold as one sealed type. Fixed rows such as
 * banners, headers, the loader, sorting and the calendar are singleton objects, while rows tied to
 * content wrap a book, category, publication, filter, text, article or banner fields. The
 * companion's buildBannerList reads the configured banner order and returns banner rows in that
 * order, ready to be placed among the other items.
 */
package com.evsanor.dravino.android.publications.model

import activity.ActivityItem
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.core.catalog.books.model.Book
import app.di.AppContainer
import filterbuttons.FilterItem

sealed class HubItem {
    object TrialBanner : HubItem()
    object Loader : HubItem()
    object AutoDownloadHeader : HubItem()
    object AdBanner : HubItem()

    /**
     * A plain class rather than a data class, so two BooksBanner instances holding equal book
     * lists are still unequal under equals.
     */
    class BooksBanner(val booksForBanner: List<Book>) : HubItem()

    data class Category(val category: app.catalog4.Category) : HubItem()
    data class SingleBook(val book: Book) : HubItem()
    /**
     * The wrapped type is fully qualified because the nested class has the same simple name.
     */
    data class FeaturedContent(val content: com.evsanor.dravino.android.publications.model.FeaturedContent) : HubItem()
    data class FeaturedDocumentItem(val document: FeaturedDocument) : HubItem()

    object GiftBanner : HubItem()
    object FeaturedPlaceholder : HubItem()
    object Sorting : HubItem()
    data class Filter(val filter: FilterItem) : HubItem()
    data class Text(val text: String) : HubItem()
    object Calendar : HubItem()
    /**
     * By default the title, date and download control are all shown; monthYearDateFormat,
     * expandIssuesList, isSimpleCell and isFeaturedPublication are off.
     */
    data class Newspaper(
            val newspaper: Publication2,
            val showTitle: Boolean = true,
            val showDate: Boolean = true,
            val showDownload: Boolean = true,
            val monthYearDateFormat: Boolean = false,
            val expandIssuesList: Boolean = false,
            val isSimpleCell: Boolean = false,
            val isFeaturedPublication: Boolean = false) : HubItem() {
        /**
         * The default-argument form Java callers write out: bit i of mask set means argument i
         * takes its default (showTitle, showDate and showDownload true, monthYearDateFormat false).
         */
        constructor(newspaper: Publication2, showTitle: Boolean, showDate: Boolean, showDownload: Boolean,
                    monthYearDateFormat: Boolean, mask: Int, marker: Any?) : this(
                newspaper,
                if (mask and 2 != 0) true else showTitle,
                if (mask and 4 != 0) true else showDate,
                if (mask and 8 != 0) true else showDownload,
                if (mask and 16 != 0) false else monthYearDateFormat)
    }
    /**
     * The core catalog NewspaperFilter is fully qualified because this nested class shares its
     * name.
     */
    data class NewspaperFilter(val filter: com.evsanor.dravino.android.core.catalog.NewspaperFilter) : HubItem()

    object OpenOnboardingBanner: HubItem()
    object ServiceSelectionHeader: HubItem()
    object DalraVan: HubItem()

    /**
     * Only actionUrl and actionTitle may be null; id, title, description and imageUrl are always
     * required.
     */
    data class BrazeBanner(
            val id: String,
            val title: String,
            val description: String,
            val actionUrl: String?,
            val actionTitle: String?,
            val imageUrl: String
    ) : HubItem()

    data class Article(val article: app.issue.Article) : HubItem()

    companion object {
        /**
         * Compose list of banners according to the comma-separated 'bannerPositions' configuration string.
         * @param booksForBanner - books to show
         */
        fun buildBannerList(
                includeGiftBanner: Boolean,
                isPostLogin: Boolean,
                booksForBanner: List<Book>?,
                @Suppress("UNUSED_PARAMETER") browseForAd: ActivityItem?,
                @Suppress("UNUSED_PARAMETER") browseForGift: ActivityItem?): List<HubItem> {
            AppContainer.getExistingInstance().serviceManager.default

            val bannerList = mutableListOf<HubItem>()

            @Suppress("UNUSED_VARIABLE")
            val booksEnabled = AppContainer.getExistingInstance().appConfiguration.catalogSettings.booksSection

            // A null or empty book list skips the whole loop, so the result is then an empty list.
            val includeBooksBanner = booksForBanner != null &&
                                     booksForBanner.isNotEmpty()

            if (includeBooksBanner) {
                // Inside let, it is the non-null book list that every BooksBanner added below
                // shares.
                booksForBanner?.let {
                    // Splitting does not trim, so with "0, 3" the second entry is " 3", which
                    // matches no branch. An empty setting yields one empty entry and therefore no
                    // banners.
                    val positions = AppContainer.getExistingInstance().appConfiguration.publicationsHubBannersSettings.publicationsHubBannersOrder
                            .split(",")
                            .toTypedArray()

                    // Entries are visited in configured order, so output order follows the
                    // setting; a value outside "0" to "3" falls through the when, which has no
                    // else branch, and adds nothing.
                    for (position in positions) {
                        when (position) {
                            "2",
                            "1",
                            "0" -> {
                                // No banner is added for these positions.
                            }
                            "3" -> {
                                if (includeBooksBanner) {
                                    // A repeated "3" adds another BooksBanner over the same list
                                    // each time, so "3,0,3" yields two banners.
                                    bannerList.add(BooksBanner(it))
                                }
                            }
                        }
                    }
                }
            }


            return bannerList
        }
    }
}
