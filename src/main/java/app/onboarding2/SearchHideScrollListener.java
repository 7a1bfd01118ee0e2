/*
 * Scroll listener on the search grid. Whenever the list moves vertically while the screen is in
 * search mode, it calls dismissIfFocused on the search field. If the fragment's view model is
 * unset, it throws.
 */
package app.onboarding2;

import androidx.recyclerview.widget.RecyclerView;

import app.mode.PublicationsMode;
import app.publications4.PublicationsViewModel;

import com.evsanor.dravino.android.view.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHideScrollListener extends RecyclerView.OnScrollListener {
    public final OemOnboardingFragment fragment;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // RecyclerView also reports zero-delta scrolls after layout changes, and horizontal-only
        // movement leaves dy at 0. Neither dismisses the search field.
        if (dy != 0) {
            PublicationsViewModel publicationsViewModel = this.fragment.viewModel;
            if (publicationsViewModel != null) {
                if (publicationsViewModel.screenState.getValue() == PublicationsMode.PublicationsSearch) {
                    SearchView searchView = this.fragment.searchView;
                    if (searchView != null) {
                        searchView.dismissIfFocused();
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    public SearchHideScrollListener(OemOnboardingFragment fragment) {
        this.fragment = fragment;
    }
}
