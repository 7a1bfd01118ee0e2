/*
 * Specialises the publications toolbar for a filtered list. Each filter update sets both titles
 * and rebuilds the menu of sort and view-mode entries. It can also collapse the toolbar and load a
 * web banner. Every menu option carries a listener built from this toolbar and the filter. Its
 * checked state is taken from filter.sortType and viewMode at build time.
 */
package com.evsanor.dravino.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.account.details.ActionClickListener
import app.account.details.ActionClickListener2
import app.catalog4.Category
import app.catalog4.CountryCount
import app.catalog4.LanguageFilter
import app.di.appContainer
import app.publications.search.PagesSelectionListener
import app.publications3.FilterStateProvider
import app.ui.ImageRequest
import app.ui.MainSection
import article.progress.ItemActionHandler
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory
import com.evsanor.dravino.android.publications.model.RegionsInfo
import filterbuttons.FilterItem
import filterbuttons.LayoutMode
import app.menu.StorageItem
import listeners.ListViewListener
import listeners.SortByPopularListener

class PublicationsListToolbar constructor(
    context: Context, attrs: AttributeSet?
) : PublicationsToolbar(context, attrs) {
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Stored together with onBackClick by setOnBackClickListener; onBackClick is the field the
     * navigation click reads.
     */
    private var onBackClickListener: (() -> Unit)? = null


    @JvmField
    var toolbarBanner: ImageRequest? = null

    /**
     * Returned by isSearchExpandable; the setter only stores the value.
     */
    var searchViewVisible: Boolean = false
        set(value) {
            field = value
        }

    @JvmField
    var viewMode: LayoutMode = LayoutMode.Grid

    /**
     * buildMenuItems clears this list in place, so a list assigned here from outside is emptied
     * and refilled.
     */
    var menuItems = arrayListOf<StorageItem>()
        set(value) {
            field = value
        }

    override fun updateFilters(
        model: FilterStateProvider,
        filter: NewspaperFilter,
        countries: List<CountryCount>,
        categories: List<Category>,
        languages: List<LanguageFilter>,
        info: RegionsInfo?,
        filterItems: List<FilterItem>?,
        banner: MainSection?,
        subcategories: List<Category>?,
        bookCategories: List<BookCategory>,
        allowsCollapse: Boolean
    ) {
        // The base class handles the filter first; the collapse, titles and menu below are applied
        // after it.
        super.updateFilters(
            model,
            filter,
            countries,
            categories,
            languages,
            info,
            filterItems,
            banner,
            subcategories,
            bookCategories,
            allowsCollapse
        )

        // When alwaysCollapsed is set, the toolbar collapses again after every filter update.
        if (alwaysCollapsed) {
            collapseToolbar()
        }

        this.toolbarTitle.text = filter.title
        findViewById<TextView>(R.id.publication_toolbar_fixed_title).text = filter.title

        buildMenuItems(filter)

        // The banner loads only when the feature flag is on and a banner was given; otherwise the
        // web view keeps its previous content.
        if (appContainer().getAppConfiguration().features.webViewBannerEnabled && banner != null) {
            webViewBanner.loadPageContent(banner)
        }

    }

    override fun onLayoutReady() {
        titleOffsetX = context.resources.getDimension(R.dimen.publications_title_offset_x)
        // Id 3 sends the navigation click to the back callback; the tools icon uses id 2.
        toolbarTools.setNavigationOnClickListener(ActionClickListener(this, 3))
        val iconTools = findViewById<View>(R.id.icon_tools)
        iconTools.setOnClickListener(ActionClickListener2(this, iconTools, 2))
    }

    override fun shouldHideNavigationIcon(): Boolean {
        return false
    }

    /**
     * Each resource flag adds a header entry followed by its options; one sort option is checked
     * when filter.sortType is Title, Rate or Date, and none otherwise.
     */
    fun buildMenuItems(filter: NewspaperFilter) {
        menuItems.clear()

        if (resources.getBoolean(R.bool.publications_details_show_sorting)) {
            menuItems.add(
                StorageItem(
                    1, 0, context.getString(R.string.sorting), null, null
                )
            )
            menuItems.add(
                StorageItem(
                    R.drawable.am_sorting_alphabet,
                    context.getString(R.string.sort_alphabet),
                    null,
                    filter.sortType == NewspaperFilter.SortType.Title,
                    PagesSelectionListener(this, filter)
                )
            )
            menuItems.add(
                StorageItem(
                    R.drawable.am_sorting_popular,
                    context.getString(R.string.most_popular),
                    null,
                    filter.sortType == NewspaperFilter.SortType.Rate,
                    SortByPopularListener(this, filter)
                )
            )
            menuItems.add(
                StorageItem(
                    R.drawable.ic_sorting_recent_black_24dp,
                    context.getString(R.string.most_current),
                    null,
                    filter.sortType == NewspaperFilter.SortType.Date,
                    SortByDateListener(this, filter)
                )
            )
        }

        // View-mode options are checked from viewMode, so viewMode must be set before this runs
        // for the menu to match it.
        if (resources.getBoolean(R.bool.publications_details_show_view_modes)) {
            menuItems.add(
                StorageItem(
                    1, 0, context.getString(R.string.view), null, null
                )
            )
            menuItems.add(
                StorageItem(
                    R.drawable.am_view_list,
                    context.getString(R.string.list),
                    null,
                    viewMode == LayoutMode.List,
                    ListViewListener(this, filter, 2)
                )
            )
            menuItems.add(
                StorageItem(
                    R.drawable.am_view_grid,
                    context.getString(R.string.grid),
                    null,
                    viewMode == LayoutMode.Grid,
                    ItemActionHandler(this, filter)
                )
            )
        }

        // The tools icon is hidden whichever sections were added.
        findViewById<View>(R.id.icon_tools).visibility = View.GONE
    }

    /**
     * The getter casts the base listener, so reading it fails unless a Listener was set.
     */
    var detailsListener: Listener
        get() = listener as Listener
        set(value) {
            listener = value
        }

    /**
     * Points both fields at the same callback.
     */
    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClickListener = listener
        onBackClick = listener
    }

    /** The back callback as the navigation click (ActionClickListener id 3) reads it. */
    @JvmField
    var onBackClick: (() -> Unit)? = null

    override fun isSearchExpandable(): Boolean {
        return searchViewVisible
    }


    /**
     * Adds view-mode and sort callbacks to the base filter callbacks.
     */
    interface Listener : PublicationsToolbar.FilterSelectionListener {
        fun onViewModeChanged(layoutMode: LayoutMode)
        fun onSortChanged(filter: NewspaperFilter)
    }

}
