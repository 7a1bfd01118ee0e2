package app.publications;

import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyQueryLambda extends Lambda implements Function1 {
    public final SearchFragment searchFragment;

    @Override
    public final Object invoke(Object p0) {
        String query = (String) p0;

        if (query != null && query.length() != 0) {
            SearchViewModel viewModel = searchFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }
            viewModel.errorLiveData.setValue(null);
        }

        return Unit.INSTANCE;
    }

    public EmptyQueryLambda(SearchFragment searchFragment) {
        super(1);
        this.searchFragment = searchFragment;
    }
}
