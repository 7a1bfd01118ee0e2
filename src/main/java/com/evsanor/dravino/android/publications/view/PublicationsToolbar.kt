/*
 * An app bar that hosts the publication list's filter buttons, search control, title and web
 * banner. The constructor inflates the layout into itself, binds every view field and sets filter
 * visibility from resources and the app configuration. updateFilters decides per call which filter
 * controls show and wires their click listeners. hasVisibleFilters reads the resulting visibility
 * to size the fixed-title padding and to make the collapsed scrim transparent. A top-level filter
 * tap turns into a menu object that is pushed into the shared FilterStateProvider and then
 * cleared.
 */
package com.evsanor.dravino.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.di.getExistingInstance as getAppContainer
import app.ui.MainSection
import app.category.ToolbarClickListener
import app.catalog4.Category
import app.catalog4.CountryCount
import app.catalog4.LanguageFilter
import app.catalog.filtermenu.CountryFilterMenu
import app.catalog.filtermenu.FilterMenu
import app.catalog.filtermenu.LanguageFilterMenu
import app.publications.search.ActionClickListener
import app.publications.search.BookCategorySelectListener
import app.publications.search.CountriesClickListener
import app.publications.search.HubCategoriesClickListener
import app.publications.search.ToolbarFilterClickListener
import app.publications.search.ToolbarTitleOffsetListener
import app.publications3.FilterStateProvider
import app.ui.handlers.CatalogClickListener
import filterbuttons.FilterItem

import util.DeviceUtils

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.model.RegionsInfo
import com.evsanor.dravino.android.view.SearchView
import com.evsanor.dravino.android.view.WebViewerLayout

open class PublicationsToolbar
constructor(context: Context, attr: AttributeSet?) : AppBarLayout(context, attr) {

    // Holds the negation of the boolean resource, and isSearchExpandable returns it unchanged, so
    // setSearchIconVisible takes its expandable branch when the resource is false.
    private val searchMinimizedToIcon = !context.resources.getBoolean(R.bool.publications_search_minimized_to_icon)
    // When true, every updateFilters call starts by switching to the fixed title through
    // showFixedTitle.
    @JvmField val alwaysCollapsed = context.resources.getBoolean(R.bool.publications_toolbar_always_collapsed)
    private val navigationIconHidden = true
    // Registered as the offset-changed listener in init, so it receives the app bar's scroll
    // offset from the first layout on.
    private val collapsingListener = ToolbarTitleOffsetListener(this)

    // Assigned in init from a dimension resource, which getDimension returns in pixels.
    @JvmField var titleOffsetY: Float

    private lateinit var topLevelFilters: FilterButtonsView
    lateinit var categoriesButton: View
    lateinit var countriesButton: View
    lateinit var regionsButton: View
    private lateinit var regionsButtonText: TextView
    lateinit var languagesButton: View
    lateinit var bookCategoriesButton: View
    lateinit var customCategoriesButton: View

    protected lateinit var collapsingToolbar: CollapsingToolbarLayout

    lateinit var toolbarTitle: TextView
    lateinit var toolbarTools: Toolbar
    lateinit var webViewBanner: WebViewerLayout
    private lateinit var expandedToolbar: View
    private lateinit var publicationFiltersPaddingView: View
    private lateinit var viewBackgroundToHideFilters: View

    init {
        titleOffsetY = context.resources.getDimension(R.dimen.publications_title_offset_y)
        context.resources.getDimension(R.dimen.publications_title_small_font)
        context.resources.getDimension(R.dimen.publications_title_large_font)
        context.resources.getDimension(R.dimen.publications_title_padding_right)

        val inflater = LayoutInflater.from(context)
        // With this view as the root and attach enabled, inflate returns the root, so the
        // findViewById calls below search the toolbar's own children.
        val view = inflater.inflate(R.layout.publication_toolbar, this)

        view?.run {
            // The qualified receiver is needed inside run, whose receiver is the inflated view
            // rather than the toolbar.
            this@PublicationsToolbar.addOnOffsetChangedListener(collapsingListener)

            topLevelFilters = findViewById(R.id.top_level_filters)
            categoriesButton = findViewById(R.id.categories)
            countriesButton = findViewById(R.id.countries)
            regionsButton = findViewById(R.id.regions)
            regionsButtonText = regionsButton.findViewById(R.id.title)
            languagesButton = findViewById(R.id.languages)
            bookCategoriesButton = findViewById(R.id.genres)
            customCategoriesButton = findViewById(R.id.custom_categories)

            findViewById<TextView>(R.id.b_edit)
            collapsingToolbar = findViewById(R.id.publications_collapsing_toolbar_layout)
            toolbarTitle = findViewById(R.id.publication_toolbar_title)
            toolbarTools = findViewById(R.id.tools)
            webViewBanner = findViewById(R.id.webview)
            expandedToolbar = findViewById(R.id.expanded_toolbar)
            publicationFiltersPaddingView = findViewById(R.id.publication_filters_padding)
            viewBackgroundToHideFilters = findViewById(R.id.toolbar_background_to_hide_filters_below)

            // The default override returns the constant true, so the navigation icon is removed
            // unless a subclass overrides this.
            if (shouldHideNavigationIcon()) {
                toolbarTools.navigationIcon = null
            }

            // The safe call leaves nothing changed if the layout has no filters container.
            findViewById<FrameLayout>(R.id.filters_container)?.isVisible = resources.getBoolean(R.bool.publications_show_filters)
            findViewById<View>(R.id.web_view_container).isVisible = getAppContainer().appConfiguration.features.filtersEnabled

            // Moves the background view up under the status bar and grows it by the same amount,
            // so its bottom edge stays put. With a 24 px status bar and a 100 px height, topMargin
            // becomes -24 and height 124.
            if (getAppContainer().appConfiguration.features.filtersEnabled) {
                (viewBackgroundToHideFilters.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                    val statusBarHeight = DeviceUtils.getStatusBarHeight(context)
                    topMargin = -statusBarHeight
                    height += statusBarHeight
                }

                publicationFiltersPaddingView.isVisible = false
            }

            // Runs after all lateinit views are bound, so overrides can use them. It runs during
            // this class's init, before a subclass's own property initializers.
            onLayoutReady()
        }
        setBackgroundColor(context.resources.getColor(R.color.colorSecondary))
    }

    open fun updateFilters(model: FilterStateProvider,
                           filter: NewspaperFilter,
                           countries: List<CountryCount>,
                           categories: List<Category>,
                           languages: List<LanguageFilter>,
                           defaultRegions: RegionsInfo?,
                           topLevelFiltersItems: List<FilterItem>?,
                           section: MainSection?,
                           customCategories: List<Category>?,
                           bookCategories: List<BookCategory>,
                           invalidateApps: Boolean) {
        if (alwaysCollapsed) {
            showFixedTitle()
        }
        var fabricFilter = false
        // invalidateApps hides the container outright. Otherwise it is shown only for non-search
        // filters when filters are enabled, and left as it was in every other case.
        if (invalidateApps) {
            findViewById<View>(R.id.filters_container)?.visibility = View.GONE
        } else if (getAppContainer().appConfiguration.features.filtersEnabled && !filter.isSearch) {
            findViewById<View>(R.id.filters_container)?.visibility = View.VISIBLE
        }
        // fabricFilter becomes true only when the top-level chip row is shown, and that hides
        // every individual filter button below.
        if (filter.hasFilterButtons) {
            var sidePadding = 0
            // A null or empty list hides the chip row and uses edge padding instead, so the
            // separate buttons start at the screen margin.
            if (topLevelFiltersItems.isNullOrEmpty()) {
                sidePadding = resources.getDimensionPixelOffset(R.dimen.publications_edge_padding)
                topLevelFilters.visibility = View.GONE
            } else {
                topLevelFilters.visibility = View.VISIBLE
                val convertedFilters: MutableList<FilterItem> = ArrayList<FilterItem>()
                // Filter item type 6 opens the countries menu, type 7 the languages menu
                if (countries.size >= 2) {
                    convertedFilters.add(FilterItem(6, resources.getString(R.string.countries)))
                }

                if (languages.size >= 2) {
                    convertedFilters.add(FilterItem(7, resources.getString(R.string.languages)))
                }
                convertedFilters.addAll(topLevelFiltersItems)
                topLevelFilters.setFilters(convertedFilters.map { HubItem.Filter(it) })
                // The listener gets the same country and language lists, so the menus it opens
                // match the chips just built.
                topLevelFilters.setListener(TopLevelFilterClickListener(model, filter, countries, languages))
                fabricFilter = true
            }
            findViewById<View>(R.id.filters).setPadding(sidePadding, 0, 0, 0)
            // Each button needs at least two options to show.
            categoriesButton.isVisible = !fabricFilter && categories.size >= 2
            countriesButton.isVisible = !fabricFilter && countries.size >= 2
            languagesButton.isVisible = !fabricFilter && languages.size >= 2

            var isVisible: Boolean = false

            // The regions button stands in for countries: it shows only without chips, with fewer
            // than two countries, and when defaultRegions has a non-empty region list. One country
            // plus two regions makes it visible.
            if (!fabricFilter && countries.size < 2) {
                isVisible = !defaultRegions?.regions.isNullOrEmpty()
            }
            
            regionsButton.isVisible = isVisible
            bookCategoriesButton.isVisible = !fabricFilter && bookCategories.size >= 2
            // A null list hides the button; the null check also smart-casts the list for the size
            // test.
            customCategoriesButton.isVisible = !fabricFilter && !customCategories.isNullOrEmpty() && customCategories.size >= 2

            // A null defaultRegions leaves the label empty.
            regionsButtonText.text = defaultRegions?.title
            // Listeners are attached whether or not each button is visible.
            categoriesButton.setOnClickListener(CatalogClickListener(model, filter, categories, 1))
            countriesButton.setOnClickListener(CountriesClickListener(model, filter, countries))
            languagesButton.setOnClickListener(ToolbarClickListener(model, filter, languages, 1))
            regionsButton.setOnClickListener(ActionClickListener(defaultRegions, model, filter, 0))
            customCategoriesButton.setOnClickListener(HubCategoriesClickListener(customCategories, model, filter))
            bookCategoriesButton.setOnClickListener(BookCategorySelectListener(model, filter, bookCategories))
        } else {
            categoriesButton.isVisible = false
            countriesButton.isVisible = false
            languagesButton.isVisible = false
            regionsButton.isVisible = false
            bookCategoriesButton.isVisible = false
            customCategoriesButton.isVisible = false
        }
        // Search handlers are wired on every call, regardless of which filter branch ran.
        findViewById<View>(R.id.icon_search).setOnClickListener(ToolbarFilterClickListener(this, filter))
        findViewById<SearchView>(R.id.search).listener = ToolbarSearchListener(filter, this)
        // With nothing visible, the collapsed scrim becomes transparent; no line here sets it
        // back.
        if (!hasVisibleFilters()) {
            collapsingToolbar.setContentScrimColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }

    // Sets the padding below the filters to 16 dp when filters are visible, else 0, shows the
    // fixed title view and hides the regular title. At density 2.0 the padding is 32 px.
    fun showFixedTitle() {
        val height: Int
        if (hasVisibleFilters()) {
            height = 16
        } else {
            height = 0
        }
        publicationFiltersPaddingView.layoutParams.height = (height * DeviceUtils.density).toInt()
        findViewById<View>(R.id.publication_toolbar_fixed_title).isVisible = true
        toolbarTitle.isVisible = false
    }

    // Reports whether the filters container is VISIBLE and at least one listed control is not
    // GONE; INVISIBLE controls still count as visible.
    fun hasVisibleFilters(): Boolean {
        val filtersContainer = findViewById<View>(R.id.filters_container)
        if (filtersContainer.visibility == View.VISIBLE) {
            if (categoriesButton.visibility != View.GONE) return true
            if (countriesButton.visibility != View.GONE) return true
            if (languagesButton.visibility != View.GONE) return true
            if (regionsButton.visibility != View.GONE) return true
            if (bookCategoriesButton.visibility != View.GONE) return true
            if (topLevelFilters.visibility != View.GONE) return true
        }
        return false
    }

    /** Collapses the app bar at once (no animation), e.g. for an always-collapsed toolbar. */
    fun collapseToolbar() {
        setExpanded(false, false)
    }

    // Checked once in init to decide whether the navigation icon is removed.
    open fun shouldHideNavigationIcon() = navigationIconHidden

    open fun isSearchExpandable() = searchMinimizedToIcon

    // Hook for subclasses, called once at the end of view binding in init.
    open fun onLayoutReady() {}

    // In expandable mode the argument toggles the whole search container, while the icon and title
    // are always hidden and the padding is fixed at 16 dp. Otherwise only the search icon is
    // toggled.
    fun setSearchIconVisible(isVisible: Boolean) {
        if (isSearchExpandable()) {
            findViewById<View>(R.id.search_container).isVisible = isVisible
            findViewById<View>(R.id.icon_search).isVisible = false

            toolbarTitle.isVisible = false
            publicationFiltersPaddingView.layoutParams.height = (16 * DeviceUtils.density).toInt()
        } else {
            findViewById<View>(R.id.icon_search).isVisible = isVisible
        }
    }

    var listener: FilterSelectionListener? = null
    @JvmField var titleOffsetX: Float = 0f

    // Callback that receives the chosen NewspaperFilter.
    interface FilterSelectionListener {
        fun onFilterSelected(filter: NewspaperFilter)
    }

    // Turns a chip tap into a filter menu anchored to the tapped view and publishes it through the
    // shared filter state.
    class TopLevelFilterClickListener(private val model: FilterStateProvider,
                                      private val filter: NewspaperFilter,
                                      private val countries: List<CountryCount>,
                                      private val languages: List<LanguageFilter>) : FilterButtonsView.FilterListener {
        override fun onFilterClick(filterItem: FilterItem?, itemView: View) {
            // Type 6 builds a country menu and type 7 a language menu from the lists captured at
            // construction. Any other type builds a generic menu from the item's own filter. A
            // null item throws here.
            val action = when(filterItem!!.type) {
                6 -> CountryFilterMenu(filter, countries, itemView)
                7 -> LanguageFilterMenu(filter, languages, itemView)
                else -> FilterMenu(filterItem.filter, itemView)
            }
            // The menu is published and then replaced with null right away, so the state never
            // keeps it as a standing value and readers must accept null.
            model.filterState.value = action
            model.filterState.value = null
        }
    }

    companion object {
        const val DEFAULT_FILTER_TYPE = 0
    }
}
