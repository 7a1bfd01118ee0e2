package app.collections2;

import app.access.Resource;

import fr.Unit;

import gr.CollectionsKt;

import java.util.List;

import t1.MutableLiveData;

import tr.Intrinsics;
import tr.Lambda;

import sr.Function1;

public final class FilterResultHandler extends Lambda implements Function1 {
    public final CollectionsViewModel viewModel;

    public FilterResultHandler(CollectionsViewModel collectionsViewModel) {
        super(1);
        this.viewModel = collectionsViewModel;
    }

    /**
     * Only the first publication of the filter result is kept.
     */
    @Override
    public final Object invoke(Object o) {
        List list2 = (List) o;
        if (list2 != null && list2.size() > 0) {
            MutableLiveData filterState = this.viewModel.filterState;
            Object first = CollectionsKt.first(list2);
            Intrinsics.checkNotNullExpressionValue(first, "first(...)");
            filterState.k(new Resource.Success<>(first, false));
        } else {
            // An empty or null result becomes an Error with an empty message, so filterState never
            // stays Loading.
            this.viewModel.filterState.k(new Resource.Error<>("", false, null, false, 28));
        }
        return Unit.INSTANCE;
    }
}
