/*
 * Reports every scroll-state change and every scroll step of a RecyclerView to
 * PublicationsSectionView.checkScrollPosition, passing the stored section view and the list that
 * scrolled.
 */
package app.publications.search;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.PublicationsSectionView;

import kotlin.jvm.internal.Intrinsics;

public final class PublicationsSectionScrollListener extends RecyclerView.OnScrollListener {
    public final PublicationsSectionView view;

    public PublicationsSectionScrollListener(PublicationsSectionView view) {
        this.view = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Checking on state changes as well covers the moments scrolling starts or settles, when
        // there may be no movement.
        PublicationsSectionView.checkScrollPosition(this.view, recyclerView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        PublicationsSectionView.checkScrollPosition(this.view, recyclerView);
    }
}
