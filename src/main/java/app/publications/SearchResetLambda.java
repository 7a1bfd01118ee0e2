package app.publications;

import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * On any non-null value, including false, dismisses search focus and consumes the event by setting
 * the tab state live data back to null.
 */
public final class SearchResetLambda extends Lambda implements Function1 {
    public final SearchFragment searchFragment;

    @Override
    public final Object invoke(Object p0) {
        Boolean isReset = (Boolean) p0;

        // Only null is ignored. A false value still resets.
        if (isReset != null) {
            SearchFragment.getBinding(searchFragment).searchView.dismissIfFocused();

            SearchViewModel viewModel = searchFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }
            viewModel.tabLiveData.setValue(null);
        }

        return Unit.INSTANCE;
    }

    public SearchResetLambda(SearchFragment searchFragment) {
        super(1);
        this.searchFragment = searchFragment;
    }
}
