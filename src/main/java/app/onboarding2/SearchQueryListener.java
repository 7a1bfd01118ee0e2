/*
 * Passes every text change in the search field to the view model's search state. Submit, back and
 * close callbacks do nothing here; the fragment gives back and close separate handlers on the same
 * view.
 */
package app.onboarding2;

import app.publications4.PublicationsViewModel;

import com.evsanor.dravino.android.view.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchView.SearchListener {

    public final OemOnboardingFragment fragment;

    @Override
    public final void onQueryChanged(String query) {
        PublicationsViewModel publicationsViewModel = this.fragment.viewModel;
        if (publicationsViewModel != null) {
            publicationsViewModel.searchState.setQuery(query);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public final void onSearchSubmitted() {
    }

    @Override
    public final void onBackClicked() {
    }

    @Override
    public final void onCloseClicked() {
    }

    public SearchQueryListener(OemOnboardingFragment fragment) {
        this.fragment = fragment;
    }
}
