/*
 * Takes focus away from the search field whenever the result list scrolls vertically.
 */
package app.search;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {

    public final SearchFragment fragment;

    public SearchScrollListener(SearchFragment searchFragment) {
        super();
        this.fragment = searchFragment;
    }


    /**
     * Only vertical movement counts: dx 30, dy 0 leaves the focus alone, while dy -5 dismisses it.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (dy != 0) {
            fragment.getBinding().searchView.dismissIfFocused();
        }
    }
}
