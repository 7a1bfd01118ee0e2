/*
 * Success callback that receives a CollectionList, removes the entry matching the view model's
 * selected collection, stamps the list with profileId and publishes it as a Success on
 * collectionsState.
 */
package app.viewmodel;

import app.access.Resource;

import kotlin.Unit;

import social.gift.CollectionList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionRemover extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;
    public final String profileId;

    public CollectionRemover(CollectionViewModel viewModel, String profileId) {
        super(1);
        this.viewModel = viewModel;
        this.profileId = profileId;
    }

    @Override
    public final Object invoke(Object p1) {
        CollectionList it = (CollectionList) p1;
        int size = it.size();
        for (int i = 0; i < size; i++) {
            // With no selected collection the comparison is against null, and areEqual treats null
            // equal to null, so an entry with a null id would match.
            if (Intrinsics.areEqual(it.get(i).id, this.viewModel.selectedCollection != null ? this.viewModel.selectedCollection.id : null)) {
                it.remove(i);
                // Only the first match is removed; breaking also stops the loop from indexing past
                // the shortened list, since size was read before removal.
                break;
            }
        }
        // The list is changed in place, and that same object is the one published.
        it.profileId = this.profileId;
        this.viewModel.collectionsState.setValue(new Resource.Success(it, false));
        return Unit.INSTANCE;
    }
}
