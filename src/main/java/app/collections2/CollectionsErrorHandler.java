/*
 * Error callback for the collections load that CollectionsViewModel.fetchCollections starts. It
 * turns the failure into an error resource and publishes it on the view model's collectionsState,
 * which replaces the Loading value set there.
 */
package app.collections2;

import app.access.Resource;

import social.gift.CollectionList;

import ui.ext.ThrowableErrorsKt;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class CollectionsErrorHandler extends Lambda implements Function1 {
    public final CollectionsViewModel viewModel;

    public CollectionsErrorHandler(CollectionsViewModel collectionsViewModel) {
        super(1);
        this.viewModel = collectionsViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable th2 = (Throwable) o;
        MutableLiveData<Resource<CollectionList>> collectionsState = this.viewModel.collectionsState;
        // Intrinsics.checkNotNull throws if a null throwable arrives, so setValue is skipped and
        // collectionsState keeps its Loading value.
        Intrinsics.checkNotNull(th2);
        collectionsState.setValue(ThrowableErrorsKt.toResourceError(th2, this.viewModel.resourcesManager));
        return Unit.INSTANCE;
    }
}
