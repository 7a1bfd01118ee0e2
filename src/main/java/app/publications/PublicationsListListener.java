/*
 * Loads more content when the publication list scrolls near its end. In search mode a pending
 * query is run once and cleared; otherwise the catalog loader fetches the next page when paging is
 * enabled and a service query exists.
 */
package app.publications;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.publications.view.PublicationsListView;

import app.publications3.BookSearchViewModel;
import kotlin.Pair;

public final class PublicationsListListener implements PublicationsListView.OnNearEndListener {
    public final PublicationsListFragment fragment;

    public PublicationsListListener(PublicationsListFragment publicationsListFragment) {
        this.fragment = publicationsListFragment;
    }

    @Override
    public final void onNearEnd(PublicationsListView publicationsListView) {
        BookSearchViewModel bookSearchViewModel = this.fragment.viewModel;
        if (bookSearchViewModel.isSearchMode()) {
            String query = bookSearchViewModel.pendingQuery;
            if (query != null) {
                bookSearchViewModel.search(query);
                // Clearing the pending query keeps the next near-end event from repeating the same
                // search; the return skips paging for this event.
                bookSearchViewModel.pendingQuery = null;
                return;
            }
        }
        if (bookSearchViewModel.isPagingEnabled()) {
            Pair<Service, String> serviceQuery = bookSearchViewModel.getServiceQuery();
            if (serviceQuery != null) {
                bookSearchViewModel.catalogLoader.loadMore(serviceQuery);
            }
        }
    }
}
