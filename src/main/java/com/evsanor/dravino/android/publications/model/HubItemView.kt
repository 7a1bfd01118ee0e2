/*
 * Models the rows and cells of a publications list as a sealed hierarchy. Each subclass fixes its
 * view type from the companion constants and wraps the hub items it shows. Some rows wrap one
 * given item, some wrap a fixed item, and list rows wrap the caller's list. Equality compares
 * class, type and items, so rows built separately with equal items are equal. DalraVan and
 * AdBanner compare their payload instead, and the two header kinds also compare their title and
 * flags.
 */
package com.evsanor.dravino.android.publications.model

import com.evsanor.dravino.android.core.catalog.NewspaperFilter

/**
 * One row (or cell) of a publications list, holding the hub items it shows. type is the
 * adapter's view type; rows that span the whole width of a grid use 16 (loader), 25 (sorting)
 * and 27 (co-branding banner).
 */
sealed class HubItemView<T : HubItem>(val type: Int, val items: List<T>) {

    /**
     * Throws NoSuchElementException when items is empty; only rows built from a caller's list can
     * have no items.
     */
    fun firstItem(): T = items.first()

    /** Same kind of row showing the same items (compared by identity of their content). */
    open fun equalsByIds(other: HubItemView<*>): Boolean =
        other.javaClass == javaClass && other.type == type && other.items == items

    /**
     * The class check keeps, for example, a PublicationsSection and a PublicationsGrid with the
     * same newspapers apart, even though both extend PublicationsRow; their type also differs, 0
     * against 5.
     */
    override fun equals(other: Any?): Boolean =
        other is HubItemView<*> && other.javaClass == javaClass && other.type == type && other.items == items

    /**
     * Matches equals, since equal rows share type and items; a Loader, for example, hashes to 31 *
     * 16 plus the hash of its one-item list.
     */
    override fun hashCode(): Int = 31 * type + items.hashCode()

    class Publication(item: HubItem.Newspaper) : HubItemView<HubItem.Newspaper>(TYPE_PUBLICATION, listOf(item))

    class Book(item: HubItem.SingleBook) : HubItemView<HubItem.SingleBook>(TYPE_BOOK, listOf(item))

    /**
     * Every Loader equals every other Loader, since all share type 16 and the same fixed item;
     * Sorting, Calendar and the two header rows below behave the same way.
     */
    class Loader : HubItemView<HubItem.Loader>(TYPE_LOADER, listOf(HubItem.Loader))

    class Sorting : HubItemView<HubItem.Sorting>(TYPE_SORTING, listOf(HubItem.Sorting))

    class Calendar : HubItemView<HubItem.Calendar>(TYPE_CALENDAR, listOf(HubItem.Calendar))

    class AutoDownloadHeader : HubItemView<HubItem.AutoDownloadHeader>(TYPE_AUTO_DOWNLOAD_HEADER, listOf(HubItem.AutoDownloadHeader))

    class ServiceSelectionHeader : HubItemView<HubItem.ServiceSelectionHeader>(TYPE_SERVICE_SELECTION_HEADER, listOf(HubItem.ServiceSelectionHeader))

    /** The co-branding banner; config is the co-branding configuration it shows. */
    class DalraVan(val config: Any) : HubItemView<HubItem.DalraVan>(TYPE_DALRA_VAN, listOf(HubItem.DalraVan)) {
        // Compares config alone, since type and item are fixed for this class. equalsByIds is not
        // overridden, so two banners with different configs are still equal by ids.
        override fun equals(other: Any?) = other is DalraVan && other.config == config
        override fun hashCode() = config.hashCode()
    }

    /** An ad slot; unit is the ad unit placed there. */
    class AdBanner(val unit: Any) : HubItemView<HubItem.AdBanner>(TYPE_AD_BANNER, listOf(HubItem.AdBanner)) {
        /**
         * The same as DalraVan: equals and hashCode depend on unit only, while equalsByIds still
         * sees two ad slots as the same.
         */
        override fun equals(other: Any?) = other is AdBanner && other.unit == unit
        override fun hashCode() = unit.hashCode()
    }

    class BannerSection(banners: List<HubItem>) : HubItemView<HubItem>(TYPE_BANNER_SECTION, banners)

    class TextHeader(text: HubItem.Text) : HubItemView<HubItem.Text>(TYPE_TEXT_HEADER, listOf(text))

    class Filters(filters: List<HubItem.Filter>) : HubItemView<HubItem.Filter>(TYPE_FILTERS, filters)

    class Categories(categories: List<HubItem.Category>) : HubItemView<HubItem.Category>(TYPE_CATEGORIES, categories)

    /** A section title with its "see all" link; new and standout change how it is drawn. */
    class PublicationsHeader(
        filter: HubItem.NewspaperFilter,
        val title: String,
        val seeAll: Boolean,
        val new: Boolean,
        val standout: Boolean
    ) : HubItemView<HubItem.NewspaperFilter>(TYPE_PUBLICATIONS_HEADER, listOf(filter)) {
        /**
         * super.equals first checks class, type and the one filter item. hashCode adds only the
         * title, which equal headers share, so it stays consistent with equals.
         */
        override fun equals(other: Any?) = super.equals(other) && other is PublicationsHeader &&
                other.title == title && other.seeAll == seeAll && other.new == new && other.standout == standout
        override fun hashCode() = 31 * super.hashCode() + title.hashCode()
    }

    class FeaturedPublicationsHeader(
        filter: HubItem.NewspaperFilter,
        val title: String,
        val sponsorBy: String,
        val seeAll: Boolean
    ) : HubItemView<HubItem.NewspaperFilter>(TYPE_FEATURED_PUBLICATIONS_HEADER, listOf(filter)) {
        /**
         * Also compares sponsorBy and seeAll after the base check; as above, hashCode adds only
         * the title.
         */
        override fun equals(other: Any?) = super.equals(other) && other is FeaturedPublicationsHeader &&
                other.title == title && other.sponsorBy == sponsorBy && other.seeAll == seeAll
        override fun hashCode() = 31 * super.hashCode() + title.hashCode()
    }

    /** A row of publications; filter is the list it shows, isCompactGrid the cell size. */
    open class PublicationsRow(
        type: Int,
        newspapers: List<HubItem.Newspaper>,
        val isCompactGrid: Boolean,
        val filter: NewspaperFilter
    ) : HubItemView<HubItem.Newspaper>(type, newspapers)

    /**
     * The three row kinds differ only in view type. isCompactGrid and filter play no part in
     * equals, so rows that differ only in those compare equal.
     */
    class PublicationsSection(newspapers: List<HubItem.Newspaper>, isCompactGrid: Boolean, filter: NewspaperFilter) :
        PublicationsRow(TYPE_PUBLICATIONS_SECTION, newspapers, isCompactGrid, filter)

    class PublicationsGrid(newspapers: List<HubItem.Newspaper>, isCompactGrid: Boolean, filter: NewspaperFilter) :
        PublicationsRow(TYPE_PUBLICATIONS_GRID, newspapers, isCompactGrid, filter)

    class FeaturedPublications(newspapers: List<HubItem.Newspaper>, isCompactGrid: Boolean, filter: NewspaperFilter) :
        PublicationsRow(TYPE_FEATURED_PUBLICATIONS, newspapers, isCompactGrid, filter)

    /**
     * As with PublicationsRow, equality ignores isCompactGrid and filter.
     */
    class FeaturedContentRow(
        featured: List<HubItem.FeaturedContent>,
        val isCompactGrid: Boolean,
        val filter: NewspaperFilter
    ) : HubItemView<HubItem.FeaturedContent>(TYPE_FEATURED_CONTENT_ROW, featured)

    /** A books row; items end with a Loader while nextPageToken names a further page. */
    class Books(
        books: List<HubItem>,
        val filter: NewspaperFilter?,
        val nextPageToken: String?,
        val standout: Boolean
    ) : HubItemView<HubItem>(TYPE_BOOKS, books)

    /** One cell of a featured content row. */
    sealed class FeaturedContent<T : HubItem>(type: Int, item: T) : HubItemView<T>(type, listOf(item))

    /**
     * Featured cells hold exactly one item. Every placeholder wraps the same fixed item, so all
     * placeholders are equal.
     */
    class FeaturedContentNewspaper(item: HubItem.Newspaper) :
        FeaturedContent<HubItem.Newspaper>(TYPE_FEATURED_CONTENT_NEWSPAPER, item)

    class FeaturedContentDocument(item: HubItem.FeaturedDocumentItem) :
        FeaturedContent<HubItem.FeaturedDocumentItem>(TYPE_FEATURED_CONTENT_DOCUMENT, item)

    class FeaturedContentPlaceholder :
        FeaturedContent<HubItem.FeaturedPlaceholder>(TYPE_FEATURED_CONTENT_PLACEHOLDER, HubItem.FeaturedPlaceholder)

    /**
     * The view type ids are not in declaration order, and all are distinct; two row kinds sharing
     * a value would get the same view type.
     */
    companion object {
        const val TYPE_PUBLICATION = 4
        const val TYPE_BOOK = 1
        const val TYPE_PUBLICATIONS_HEADER = 2
        const val TYPE_FEATURED_PUBLICATIONS_HEADER = 3
        const val TYPE_PUBLICATIONS_SECTION = 0
        const val TYPE_PUBLICATIONS_GRID = 5
        const val TYPE_FEATURED_PUBLICATIONS = 6
        const val TYPE_FEATURED_CONTENT_ROW = 7
        const val TYPE_BOOKS = 8
        const val TYPE_BANNER_SECTION = 9
        const val TYPE_TEXT_HEADER = 10
        const val TYPE_FILTERS = 11
        const val TYPE_CATEGORIES = 12
        const val TYPE_AD_BANNER = 13
        const val TYPE_AUTO_DOWNLOAD_HEADER = 14
        const val TYPE_SERVICE_SELECTION_HEADER = 15
        const val TYPE_LOADER = 16
        const val TYPE_CALENDAR = 17
        const val TYPE_FEATURED_CONTENT_NEWSPAPER = 18
        const val TYPE_FEATURED_CONTENT_DOCUMENT = 19
        const val TYPE_FEATURED_CONTENT_PLACEHOLDER = 20
        const val TYPE_SORTING = 25
        const val TYPE_DALRA_VAN = 27
    }
}
