/*
 * Success callback for the publication filter lookup in CollectionsViewModel.initialize. It
 * publishes the first result on filterState.
 */
package app.collections2;

import app.access.Resource;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class FilterResultHandler extends Lambda implements Function1 {
    public final CollectionsViewModel viewModel;

    public FilterResultHandler(CollectionsViewModel collectionsViewModel) {
        super(1);
        this.viewModel = collectionsViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        List list2 = (List) o;
        // Only the first element is used, so a three-item list publishes item 0. A null or empty
        // list becomes an Error with an empty message instead of a Success.
        if (list2 != null && list2.size() > 0) {
            MutableLiveData filterState = this.viewModel.filterState;
            Object first = CollectionsKt.first(list2);
            Intrinsics.checkNotNullExpressionValue(first, "first(...)");
            filterState.setValue(new Resource.Success<>(first, false));
        } else {
            this.viewModel.filterState.setValue(new Resource.Error<>("", false, null, false, 28));
        }
        return Unit.INSTANCE;
    }
}
