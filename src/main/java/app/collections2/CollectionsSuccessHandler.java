/*
 * Success callback for the collections load that CollectionsViewModel.fetchCollections starts. It
 * publishes the loaded CollectionList on the view model's collectionsState.
 */
package app.collections2;

import app.access.Resource;

import kotlin.Unit;

import social.gift.CollectionList;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class CollectionsSuccessHandler extends Lambda implements Function1 {
    public final CollectionsViewModel viewModel;

    public CollectionsSuccessHandler(CollectionsViewModel collectionsViewModel) {
        super(1);
        this.viewModel = collectionsViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        CollectionList collectionList2 = (CollectionList) o;
        MutableLiveData collectionsState = this.viewModel.collectionsState;
        Intrinsics.checkNotNull(collectionList2);
        // Replaces the Loading value with Resource.Success. A null result makes the checkNotNull
        // above throw first, so the state then stays Loading.
        collectionsState.setValue(new Resource.Success<>(collectionList2, false));
        return Unit.INSTANCE;
    }
}
