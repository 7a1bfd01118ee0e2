/*
 * Clears the search in the search fragment's view model when invoked and returns Unit. If the view
 * model was never assigned, it throws UninitializedPropertyAccessException instead of doing
 * nothing.
 */
package app.publications;

import app.publications3.SearchViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResetHandler extends Lambda implements Function0 {
    public final SearchFragment fragment;

    public SearchResetHandler(SearchFragment searchFragment) {
        super(0);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke() {
        SearchViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            viewModel.clearSearch();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
