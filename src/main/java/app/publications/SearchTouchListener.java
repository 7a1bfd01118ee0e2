/*
 * Drops the search box's focus when a touch is released while the view model reports the search as
 * focused. Action 1 is MotionEvent.ACTION_UP, so presses and moves do nothing.
 */
package app.publications;

import android.view.MotionEvent;

import databinding.FragmentSearchBinding;
import app.publications3.SearchViewModel;
import app.ui.TouchEventListener;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTouchListener implements TouchEventListener {
    public final SearchFragment fragment;
    public final FragmentSearchBinding searchPresenter;

    public SearchTouchListener(SearchFragment searchFragment, FragmentSearchBinding homeTabsBinding) {
        this.fragment = searchFragment;
        this.searchPresenter = homeTabsBinding;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        SearchViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (Intrinsics.areEqual(viewModel.isSearchFocused.getValue(), Boolean.TRUE) && event != null && event.getAction() == 1) {
            this.searchPresenter.searchView.dismissIfFocused();
        }
    }
}
