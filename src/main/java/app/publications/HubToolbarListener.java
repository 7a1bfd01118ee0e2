/*
 * Handles the list toolbar's three events for a PublicationsListFragment. View-mode and sort
 * changes go through the fragment's BookSearchViewModel and are ignored while it reports
 * isUpdating. A selected filter goes to the outer toolbarListener when the parent fragment listens
 * for filters. Otherwise it opens a publications page through the page controller. A missing view
 * model throws UninitializedPropertyAccessException in the mode and sort handlers.
 */
package app.publications;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;
import com.evsanor.dravino.android.publications.view.PublicationsListView;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import java.util.Objects;

import app.publications3.BookSearchViewModel;
import app.catalog2.PublicationsSearchViewModel;
import filterbuttons.LayoutMode;
import navigation.PageController;
import app.fragments.BaseController;
import kotlin.jvm.internal.Intrinsics;

public final class HubToolbarListener implements PublicationsListToolbar.Listener {
    public final PublicationsListFragment fragment;

    public final PublicationsToolbar.FilterSelectionListener toolbarListener;

    public HubToolbarListener(PublicationsListFragment publicationsListFragment, PublicationsToolbar.FilterSelectionListener filterSelectionListener) {
        this.fragment = publicationsListFragment;
        this.toolbarListener = filterSelectionListener;
    }

    @Override
    public final void onViewModeChanged(LayoutMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        BookSearchViewModel bookSearchViewModel = this.fragment.viewModel;
        if (bookSearchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (!bookSearchViewModel.isUpdating()) {
            // The fragment's mode and the list view are both set so they stay in step, and a
            // missing list view only skips the second step.
            this.fragment.setDisplayMode(mode);
            PublicationsListView publicationsListView = this.fragment.listView;
            if (publicationsListView != null) {
                publicationsListView.setMode(mode);
            }
        }
    }

    @Override
    public final void onSortChanged(NewspaperFilter newspaperFilter) {
        BookSearchViewModel bookSearchViewModel = this.fragment.viewModel;
        String str = "viewModel";
        if (bookSearchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        } else if (!bookSearchViewModel.isUpdating()) {
            // The view model is read a second time after the isUpdating check, and that read also
            // throws if it is null.
            BookSearchViewModel bookSearchViewModel2 = this.fragment.viewModel;
            if (bookSearchViewModel2 != null) {
                PublicationsSearchViewModel publicationsSearchViewModel = bookSearchViewModel2.publicationsModel;
                // A null publicationsModel fails here with NullPointerException before any state
                // changes.
                Objects.requireNonNull(publicationsSearchViewModel);
                publicationsSearchViewModel.currentFilter = newspaperFilter;
                // The query is read from the filter just stored, so the reload uses whatever query
                // the new sort filter carries.
                String query = bookSearchViewModel2.publicationsModel.currentFilter.query;
                bookSearchViewModel2.loadPublications(query);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
    }

    @Override
    public final void onFilterSelected(NewspaperFilter newspaperFilter) {
        boolean z = true;
        // When the fragment sits inside a parent that listens for filters, the choice goes to
        // toolbarListener instead of opening a page, and a null toolbarListener drops it.
        if (this.fragment.getParentFragment() != null && (this.fragment.getParentFragment() instanceof ArticleOpener.NewspaperFilterListener)) {
            PublicationsToolbar.FilterSelectionListener filterSelectionListener = this.toolbarListener;
            if (filterSelectionListener != null) {
                filterSelectionListener.onFilterSelected(newspaperFilter);
                return;
            }
            return;
        }
        // z ends up false only when the filter selects neither a publication (cid) nor a
        // region. Its negation is passed to openPublications.
        if (newspaperFilter.cid == null && newspaperFilter.region == null) {
            z = false;
        }
        BaseController controller = this.fragment;
        PublicationsListFragment.Companion companion = PublicationsListFragment.Companion;
        // openPublications gets the page controller, the router fragment, false, the filter and
        // !z. For example, a filter with cid "x" and no region keeps z true, so false is passed.
        PageController.openPublications(controller.getPageController(), this.fragment.getRouterFragment(), false, newspaperFilter, !z, null, 16, null);
    }
}
