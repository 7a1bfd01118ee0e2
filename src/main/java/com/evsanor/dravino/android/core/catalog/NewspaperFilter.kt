package com.evsanor.dravino.android.core.catalog

import app.catalog4.CatalogRegion
import app.catalog4.Category
import app.catalog4.CountryCount
import android.os.Parcel
import android.os.Parcelable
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
) : Cloneable, Parcelable {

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
    /** The text typed into a list's search; the constructor's string is the list's title, not a search. */
    @JvmField var query: String? = null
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
    /** A custom category of the catalog (one of a search result's customCategories) the list is narrowed to. */
    @JvmField var customCategory: Category? = null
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
    /** The filter button picked under this filter; FilterItemsBuilder clears it when it builds the buttons anew. */
    @JvmField var selection: Any? = null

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

    /** Same as setSortType. */
    fun setOrder(sortType: SortType) {
        this.sortType = sortType
    }

    /** The cids of the featured titles a featured-by-hotspot list holds, in their featured order. */
    @JvmField var featuredIds: List<String>? = null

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

    /** The catalog state the list is limited to (e.g. rf.CatalogRepository.DEFAULT). */
    @JvmField var source: String? = null

    fun setSource(source: String?) {
        this.source = source
    }

    /** Narrows the list to one publication type (magazines, newspapers...). */
    fun setKind(kind: Publication2.PublicationType?) {
        this.publicationType = kind
    }

    fun getCountry(): CountryCount? = country

    fun setCountry(country: CountryCount?) {
        this.country = country
    }

    fun getRegion(): CatalogRegion? = region

    /** Narrows the list to a region given as a catalog Category (its code is the region code). */
    fun setRegion(region: Category?) {
        this.region = region?.let { CatalogRegion(it.id, it.name, it.code) }
    }

    fun getCategory(): Category? = category

    fun setCategory(category: Category?) {
        this.category = category
    }

    /** The language the list is narrowed to, if any. */
    fun getLanguage(): String? = languages.firstOrNull()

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

    /** The regions the list is narrowed to: the chosen catalog region, if any. */
    val regions: List<CatalogRegion>
        get() = listOfNotNull(region)

    /** The catalog language (ISO code) the list is narrowed to; null for all languages. */
    @JvmField var language: String? = null

    /** The languages the list is narrowed to: the catalog language, else the books filter's language, if any. */
    val languages: List<String>
        get() = listOfNotNull(language ?: filter?.languageId)

    /** The publication type the list holds (publicationType); null for all types. */
    val type: Publication2.PublicationType?
        get() = publicationType

    /** The publication whose supplements or regional editions the list holds; null for a top-level list. */
    val parent: Publication2?
        get() = supplementParent ?: regionalParent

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

    override fun describeContents(): Int = 0

    /**
     * A filter travels in screen arguments ("filter"): the constructor's fields go into the parcel
     * with the key, title, name, cid and search text; the rest take their defaults on the way back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mode.name)
        dest.writeString(query)
        dest.writeString(sortType.name)
        dest.writeString(publicationType?.name)
        dest.writeString(serviceId)
        dest.writeInt(if (allowDuplicates) 1 else 0)
        dest.writeInt(if (filterNewIssues) 1 else 0)
        dest.writeStringList(cids)
        dest.writeList(serviceIds)
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeString(cid)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewspaperFilter> = object : Parcelable.Creator<NewspaperFilter> {
            override fun createFromParcel(source: Parcel): NewspaperFilter {
                // Read in the order writeToParcel wrote.
                val filter = NewspaperFilter(
                    FilterMode.valueOf(source.readString()!!), source.readString(), SortType.valueOf(source.readString()!!),
                    source.readString()?.let { Publication2.PublicationType.valueOf(it) }, source.readString(),
                    source.readInt() != 0, source.readInt() != 0, source.createStringArrayList(),
                    source.readArrayList(NewspaperFilter::class.java.classLoader)
                )
                filter.key = source.readString()
                filter.title = source.readString()
                filter.name = source.readString()
                filter.cid = source.readString()
                filter.text = source.readString()
                return filter
            }

            override fun newArray(size: Int): Array<NewspaperFilter?> = arrayOfNulls(size)
        }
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
