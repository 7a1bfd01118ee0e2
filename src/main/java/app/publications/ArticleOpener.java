package app.publications;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;
import com.evsanor.dravino.android.publications.model.Region;
import com.evsanor.dravino.android.publications.view.PublicationsFilterView;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

import app.catalog.filtermenu.CountryFilterMenu;
import app.catalog.filtermenu.FilterMenu;
import app.catalog.filtermenu.HubCategoryFilterMenu;
import app.catalog.filtermenu.HubCategoryPopupMenu;
import app.catalog.filtermenu.LanguageFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import app.catalog.filtermenu.RegionFilterMenu;
import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import app.fragments.BaseController;
import app.publications.ui.CountryAdapter;
import app.publications.ui.CustomCategoryAdapter;
import app.publications.ui.HubCategoryAdapter;
import app.publications.ui.LanguageAdapter;
import app.publications.ui.RegionsAdapter;
import app.publications3.FilterDataSource;
import filterbuttons.FilterItem;
import model.Language;
import navigation.PageController;

/**
 * Base of the screens that list publications under a filter toolbar (the hub and the publication
 * lists). It holds the toolbar and the filter view, applies the top-level filters that the view
 * model publishes, shows in the filter view the menu a filter button asks for (the view model's
 * filter state), and opens a publication list for a chosen filter, unless a parent screen takes
 * filter selections itself (a {@link NewspaperFilterListener}).
 */
public abstract class ArticleOpener extends BaseController implements PublicationsFilterView.FilterViewListener, RegionsAdapter.Listener {
    public PublicationsToolbar toolbar;
    public PublicationsFilterView filterView;
    /** The top-level filters last applied; null until the first ones arrive. */
    public List<? extends FilterItem> sections;
    /** The filters last shown and whether they were shown. */
    public List<? extends FilterItem> selectedFilters;
    public boolean showFilters;
    public boolean canGoHome;

    /**
     * A parent screen that handles the filters chosen in the screens it holds: a filter picked
     * from a list, and the action of a filter button (with the button as anchor).
     */
    public interface NewspaperFilterListener {
        void onNewspaperFilterSelected(NewspaperFilter filter);

        void onNewspaperFilterAction(NewspaperFilter filter, View view);

        default void onFilterSelected(NewspaperFilter filter) {
            onNewspaperFilterSelected(filter);
        }
    }

    /** The view model that publishes the filter state and data of this screen. */
    public abstract FilterDataSource getPublicationsViewModel();

    public void setToolbar(PublicationsToolbar publicationsToolbar) {
        this.toolbar = publicationsToolbar;
    }

    public void setFilterView(PublicationsFilterView publicationsFilterView) {
        this.filterView = publicationsFilterView;
    }

    /** The category reference of the current filter; none by default. */
    public String getCategoryRef() {
        return null;
    }

    /** Ends a search in progress; nothing to end by default. */
    public void clearSearch() {
    }

    /** A dialog opened from this screen has finished. Returns whether the result was handled. */
    public boolean onDialogResult(BaseController baseController, int resultCode, Intent data) {
        return false;
    }

    /**
     * Called once the toolbar, the filter view and the list are bound: from then on each filter
     * data the view model publishes applies its top-level filters, and each menu a filter button
     * asks for is shown.
     */
    public void setupViews() {
        FilterDataSource dataSource = getPublicationsViewModel();
        if (dataSource != null) {
            dataSource.getFilterData().observe(getViewLifecycleOwner(), new FunctionObserver(new ReadStateObserver(this)));
            dataSource.getFilterState().observe(getViewLifecycleOwner(), (Observer<PublicationFilterAction>) this::showFilterMenu);
        }
    }

    /** The address the category images of the category menu are under; none by default. */
    public String getImagesUrl() {
        return null;
    }

    /**
     * Shows the menu a filter button asked for in the filter view, with its choices; a plain filter
     * button opens its filter. Null (the state is cleared after each click) shows nothing.
     */
    public void showFilterMenu(PublicationFilterAction action) {
        RecyclerView.Adapter<?> adapter;
        String title;
        if (action instanceof CountryFilterMenu menu) {
            CountryAdapter countries = new CountryAdapter(menu.countries, menu.filter);
            countries.listener = this::onSectionSelected;
            adapter = countries;
            title = getString(R.string.countries);
        } else if (action instanceof LanguageFilterMenu menu) {
            LanguageAdapter languages = new LanguageAdapter(menu.languages, menu.filter);
            languages.listener = this::onTagSelected;
            adapter = languages;
            title = getString(R.string.languages);
        } else if (action instanceof HubCategoryFilterMenu menu) {
            HubCategoryAdapter categories = new HubCategoryAdapter(menu.categories, getImagesUrl(), menu.filter, -1,
                    getResources().getDimensionPixelSize(R.dimen.publications_filter_category_height),
                    getResources().getDimensionPixelOffset(R.dimen.publications_filter_cell_spacing));
            categories.listener = this::onPublicationSelected;
            adapter = categories;
            title = getString(R.string.categories);
        } else if (action instanceof HubCategoryPopupMenu menu) {
            CustomCategoryAdapter categories = new CustomCategoryAdapter(menu.categories, menu.filter);
            categories.listener = this::onPublicationSelected;
            adapter = categories;
            title = getString(R.string.custom_categories);
        } else if (action instanceof RegionFilterMenu menu) {
            RegionsAdapter regions = new RegionsAdapter(menu.regions.getRegions());
            regions.listener = this;
            adapter = regions;
            title = menu.regions.getTitle();
        } else {
            if (action instanceof FilterMenu menu) {
                openFilter(menu.filter, menu.anchor);
            }
            return;
        }
        filterView.setListener(this);
        ((RecyclerView) filterView.findViewById(R.id.publications_filter_items_view)).setAdapter(adapter);
        filterView.updateFilter(title, null);
        filterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismissed() {
        filterView.setVisibility(View.GONE);
    }

    /** A country picked from the menu: the list of the filter narrowed to it. */
    @Override
    public void onSectionSelected(CountryCount country, NewspaperFilter filter) {
        NewspaperFilter narrowed = filter.clone();
        narrowed.setCountry(country);
        openNarrowed(narrowed, country.name, "country." + country.code);
    }

    /** A language picked from the menu (its name is its code). */
    @Override
    public void onTagSelected(LanguageFilter language, NewspaperFilter filter) {
        NewspaperFilter narrowed = filter.clone();
        narrowed.language = language.name;
        openNarrowed(narrowed, new Language("", language.name).getName(), "language." + language.name);
    }

    /** A category picked from the category menu or the custom category menu. */
    @Override
    public void onPublicationSelected(Category category, NewspaperFilter filter) {
        NewspaperFilter narrowed = filter.clone();
        narrowed.setCategory(category);
        openNarrowed(narrowed, category.getTitle(), "category." + category.getCode());
    }

    /** A region picked from the menu: its own filter. */
    @Override
    public void onRegionSelected(Region region) {
        onDismissed();
        openFilter(region.getFilter(), null);
    }

    /** No list here offers book categories: its result carries none. */
    @Override
    public void onBookCategorySelected(BookCategory bookCategory, NewspaperFilter filter) {
    }

    private void openNarrowed(NewspaperFilter narrowed, String title, String key) {
        narrowed.setTitle(title);
        narrowed.setKey(key);
        onDismissed();
        openFilter(narrowed, null);
    }

    /** The view model of the screen is set up: the filter data can be followed from now on. */
    public void onViewModelReady() {
        setupViews();
    }

    /** Applies the top-level filters: they become the sections and are shown. */
    public void applyFilters(List<? extends FilterItem> filters, boolean show) {
        updateSections(filters, this.canGoHome);
        showPublications(filters, show);
    }

    /** Kotlin default-argument form of applyFilters: bit 1 of mask leaves show at false. */
    public static void applyFilters(ArticleOpener opener, List<? extends FilterItem> filters, boolean show, int mask, Object marker) {
        if ((mask & 2) != 0) {
            show = false;
        }
        opener.applyFilters(filters, show);
    }

    public void updateSections(List<? extends FilterItem> sections, boolean canGoHome) {
        this.sections = sections;
        this.canGoHome = canGoHome;
    }

    /**
     * Shows the given filters. The filter view is only visible while there are filters to show;
     * 0 is View.VISIBLE and 8 is View.GONE.
     */
    public void showPublications(List<? extends FilterItem> selectedFilters, boolean showFilters) {
        this.selectedFilters = selectedFilters;
        this.showFilters = showFilters;
        PublicationsFilterView view = this.filterView;
        if (view != null) {
            boolean visible = showFilters && selectedFilters != null && !selectedFilters.isEmpty();
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Reloads what the screen shows; nothing by default. */
    public void refreshContent() {
    }

    /**
     * Shows the content again: a given filter is applied as the only one, otherwise the filters
     * last shown are shown again. With force the content is also reloaded.
     */
    public void refresh(List<? extends FilterItem> filters, boolean force) {
        if (filters != null) {
            showPublications(filters, this.showFilters);
        } else {
            showPublications(this.selectedFilters, this.showFilters);
        }
        if (force) {
            refreshContent();
        }
    }

    /** Kotlin default-argument form of refresh: bit 1 of mask leaves force at false. */
    public static void refresh(ArticleOpener opener, List<? extends FilterItem> filters, boolean force, int mask, Object marker) {
        if ((mask & 2) != 0) {
            force = false;
        }
        opener.refresh(filters, force);
    }

    /**
     * Opens the publication list of the filter. Under a parent that is a NewspaperFilterListener
     * the filter and its anchor go to the parent instead. A filter with no selected value opens the list with
     * its filters shown.
     */
    public void openFilter(NewspaperFilter filter, View anchor) {
        Fragment parent = getParentFragment();
        if (parent instanceof NewspaperFilterListener) {
            // Without an anchor (a filter chosen from a section rather than from a button) the
            // filter counts as selected.
            if (anchor != null) {
                ((NewspaperFilterListener) parent).onNewspaperFilterAction(filter, anchor);
            } else {
                ((NewspaperFilterListener) parent).onNewspaperFilterSelected(filter);
            }
            return;
        }
        boolean hasSelection = filter.cid != null || filter.region != null;
        PageController.openPublications(getPageController(), getRouterFragment(), false, filter, !hasSelection, null, 16, null);
    }
}
