/*
 * Watches the article results adapter and, for each reported insertion, adds a pre-draw listener
 * to the recycler view that animates the inserted items. The start position and count of the
 * insertion are passed on so the animator can find the matching child views when the next frame is
 * drawn.
 */
package app.publications.search;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;

public final class ResultsAnimationScrollListener extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;
    public final SearchResultsArticlesView resultsView;

    public ResultsAnimationScrollListener(RecyclerView recyclerView, SearchResultsArticlesView searchResultsArticlesView) {
        this.recyclerView = recyclerView;
        this.resultsView = searchResultsArticlesView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int i2, int i3) {
        ViewTreeObserver viewTreeObserver = this.recyclerView.getViewTreeObserver();
        // With no view tree observer, the insertion is shown without animation.
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnPreDrawListener(new ResultsPreDrawAnimator(this.recyclerView, this.resultsView, i2, i3));
        }
    }
}
