package app.publications;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsFilterView;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import java.util.List;

import app.fragments.BaseController;
import app.publications3.FilterDataSource;
import filterbuttons.FilterItem;
import navigation.PageController;

/**
 * Base of the screens that list publications under a filter toolbar (the hub and the publication
 * lists). It holds the toolbar and the filter view, applies the top-level filters that the view
 * model publishes, and opens a publication list for a chosen filter, unless a parent screen takes
 * filter selections itself (a {@link NewspaperFilterListener}).
 */
public abstract class ArticleOpener extends BaseController {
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
     * data the view model publishes applies its top-level filters.
     */
    public void setupViews() {
        FilterDataSource dataSource = getPublicationsViewModel();
        if (dataSource != null) {
            dataSource.getFilterData().observe(getViewLifecycleOwner(), new FunctionObserver(new ReadStateObserver(this)));
        }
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
            view.setVisibility(visible ? 0 : 8);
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
