package com.evsanor.dravino.android.core.catalog

import app.catalog4.CatalogRegion
import app.catalog4.Category
import app.catalog4.CountryCount
import com.evsanor.dravino.android.core.Service

/**
 * Describes which publications a catalog list shows and in which order: a mode (all, favorites,
 * featured, ...), a sort type and optional restrictions (publication type, services, cids,
 * subject, category, search text). A filter's key names the list it fills, e.g. "category.news".
 */
class NewspaperFilter @JvmOverloads constructor(
    filterMode: FilterMode,
    query: String? = null,
    issuesSortType: SortType = SortType.Rate,
    publicationId: Publication2.PublicationType? = null,
    serviceId: String? = null,
    allowDuplicates: Boolean = false,
    filterNewIssues: Boolean = false,
    cids: List<String>? = null,
    serviceIds: List<*>? = null
) : Cloneable {

    enum class FilterMode {
        All, Favorites, Featured, FeaturedByHotSpot, Downloaded, Recently, Free, LatestIssueDates
    }

    enum class SortType {
        Title, Rate, Date, Order, FeaturedOrder, FeaturedByHotSpotOrder, Relevance
    }

    /**
     * The sort orders under their older name: each constant is the SortType of the same name, so
     * setSortOrder(SortOrder.Rate) and setSortType(SortType.Rate) set the same order.
     */
    object SortOrder {
        @JvmField val Title = SortType.Title
        @JvmField val Rate = SortType.Rate
        @JvmField val Date = SortType.Date
        @JvmField val Order = SortType.Order
        @JvmField val FeaturedOrder = SortType.FeaturedOrder
        @JvmField val FeaturedByHotSpotOrder = SortType.FeaturedByHotSpotOrder
        @JvmField val Relevance = SortType.Relevance
    }

    /** A books subject (genre) a books filter is narrowed to. */
    class Subject(@JvmField val id: String?, @JvmField val name: String?)

    /** The books catalog's own filter: which books list, and optional country, category and language. */
    class Filter @JvmOverloads constructor(
        @JvmField val type: FilterType,
        @JvmField val countryId: String? = null,
        @JvmField val categoryId: String? = null,
        @JvmField val languageId: String? = null
    ) {
        enum class FilterType {
            FEATURED, NEWS_RELEASES, JUST_ADDED, ALL
        }

        /** The books region, sent to the books search only when both id and name are set. */
        @JvmField var regionId: Int? = null
        @JvmField var regionName: String? = null
    }

    @JvmField var mode: FilterMode = filterMode
    /** The list's title; for search filters the query that was typed. */
    @JvmField var title: String? = query
    @JvmField var query: String? = query
    @JvmField var sortType: SortType = issuesSortType
    @JvmField var publicationType: Publication2.PublicationType? = publicationId
    @JvmField var serviceId: String? = serviceId
    @JvmField var allowDuplicates: Boolean = allowDuplicates
    @JvmField var filterNewIssues: Boolean = filterNewIssues
    @JvmField var cids: List<String>? = cids
    @JvmField var serviceIds: List<*>? = serviceIds

    @JvmField var key: String? = null
    /** The name shown for this filter, e.g. a region's name in the region list. */
    @JvmField var name: String? = null
    /** The name of the filter this one narrows down (e.g. the country of a region filter). */
    @JvmField var parentName: String? = null
    @JvmField var id: String? = null
    @JvmField var cid: String? = null
    /** The cid of the publication a collection comes from; CatalogRepository.filterPublications looks it up. */
    @JvmField var sourceId: String? = null
    @JvmField var text: String? = null
    @JvmField var slug: String? = null
    @JvmField var ids: List<String>? = null
    @JvmField var sortable: Boolean = false
    @JvmField var showHeader: Boolean = false
    @JvmField var hasSchedule: Boolean = false
    @JvmField var visible: Boolean = false
    @JvmField var isOnboarding: Boolean = false
    @JvmField var isOnboardingSection: Boolean = false
    @JvmField var states: List<*>? = null
    @JvmField var services: List<Service> = emptyList()
    @JvmField var subject: Subject? = null
    /** The columns the caller reads (a hint; null for all). The local catalog query reads whole rows either way. */
    @JvmField var fields: List<String>? = null
    /** A books list narrowed to one publisher (its id is sent to the books search). */
    @JvmField var publisher: Subject? = null
    @JvmField var filter: Filter? = null
    @JvmField var category: Category? = null
    /** The country the list is narrowed to (a country filter button); null for all countries. */
    @JvmField var country: CountryCount? = null
    /** The catalog region the list is narrowed to; null for all regions. */
    @JvmField var region: CatalogRegion? = null
    @JvmField var restrictToCid: Boolean = false
    @JvmField var restrictCategoriesToCid: Boolean = false
    /** The list holds the supplements of this publication (its publication details page). */
    @JvmField var supplementParent: Publication2? = null
    /** The list holds the regional editions of this publication. */
    @JvmField var regionalParent: Publication2? = null
    /** Every entry is listed, including ones the catalog lists would leave out. */
    @JvmField var showAll: Boolean = false
    /** Only the latest issue of each publication is listed. */
    @JvmField var latestOnly: Boolean = false

    /**
     * The constructor Java callers use: the last argument is the defaults mask of the Kotlin
     * constructor; the arguments themselves already hold the default values where a bit is set.
     */
    constructor(
        filterMode: FilterMode,
        query: String?,
        issuesSortType: SortType,
        publicationId: Publication2.PublicationType?,
        serviceId: String?,
        allowDuplicates: Boolean,
        filterNewIssues: Boolean,
        cids: List<String>?,
        serviceIds: List<*>?,
        defaults: Int
    ) : this(filterMode, query, issuesSortType, publicationId, serviceId, allowDuplicates, filterNewIssues, cids, serviceIds)

    fun setName(name: String?) {
        this.name = name
    }

    fun setKey(key: String?) {
        this.key = key
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setFilterMode(mode: FilterMode) {
        this.mode = mode
    }

    fun setSortType(sortType: SortType) {
        this.sortType = sortType
    }

    /** Same as setSortType. */
    fun setSortOrder(sortType: SortType) {
        this.sortType = sortType
    }

    fun getCid(): String? = cid

    fun setCid(cid: String?) {
        this.cid = cid
    }

    fun setCids(cids: List<String>?) {
        this.cids = cids
    }

    fun getServiceIds(): List<*>? = serviceIds

    fun setRestrictToCid(restrictToCid: Boolean) {
        this.restrictToCid = restrictToCid
    }

    fun setRestrictCategoriesToCid(restrictCategoriesToCid: Boolean) {
        this.restrictCategoriesToCid = restrictCategoriesToCid
    }

    fun getSearchText(): String? = text

    /** True for a search list: one that carries typed search text. */
    val isSearch: Boolean
        get() = !text.isNullOrEmpty()

    /**
     * True when the list offers the catalog filter buttons (categories, countries, languages...):
     * the full catalog list, not a search.
     */
    val hasFilterButtons: Boolean
        get() = mode == FilterMode.All && !isSearch

    fun setSearchText(text: String?) {
        this.text = text
    }

    /** Narrows the filter to the publications of one service. */
    fun setService(service: Service) {
        this.services = listOf(service)
    }

    fun setServices(services: List<Service>) {
        this.services = services
    }

    public override fun clone(): NewspaperFilter = super.clone() as NewspaperFilter

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewspaperFilter) return false
        return mode == other.mode && sortType == other.sortType && key == other.key && title == other.title &&
            publicationType == other.publicationType && cid == other.cid && text == other.text &&
            cids == other.cids && services == other.services && subject == other.subject &&
            category == other.category && filter == other.filter
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + sortType.hashCode()
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (cid?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + services.hashCode()
        return result
    }
}
