package app.search;

import com.evsanor.dravino.android.view.SearchView;

import qe.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewListener implements SearchView.SearchListener {
    public final SearchFragment fragment;

    public SearchViewListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }


    /**
     * Every text change goes to the view model as a SearchQuery; back, close and submit events are
     * ignored here.
     */
    @Override
    public final void onQueryChanged(String query) {
        BaseViewModel viewModel = fragment.viewModel;
        // viewModel is set in onBindingCreated; an earlier call throws.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.handleEvent(new SearchIntent.SearchQuery(query));
    }

    @Override
    public final void onBackClicked() {
    }

    @Override
    public final void onCloseClicked() {
    }

    @Override
    public final void onSearchSubmitted() {
    }

}
