/*
 * Reports every scroll-state change and every scroll step of a RecyclerView to
 * PublicationsListView.checkScrollPosition, passing the stored list view and the list that
 * scrolled.
 */
package app.publications.search;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.PublicationsListView;

import kotlin.jvm.internal.Intrinsics;

public final class PublicationsListScrollListener extends RecyclerView.OnScrollListener {
    public final PublicationsListView view;

    public PublicationsListScrollListener(PublicationsListView view) {
        this.view = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Checking on state changes as well covers the moments scrolling starts or settles, when
        // there may be no movement.
        PublicationsListView.checkScrollPosition(this.view, recyclerView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        PublicationsListView.checkScrollPosition(this.view, recyclerView);
    }
}
