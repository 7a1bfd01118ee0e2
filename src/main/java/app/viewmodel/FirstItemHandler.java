/*
 * Publishes the first element of a received list on catalogState as a Success, or an Error when
 * the list is null or empty.
 */
package app.viewmodel;

import app.access.Resource;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FirstItemHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public FirstItemHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast checks only that the value is a List; its first element is published without
        // any type check.
        List activeCollections = (List) p1;
        // A null or empty list publishes an Error with an empty message instead of calling first()
        // on it.
        if (activeCollections != null && activeCollections.size() > 0) {
            viewModel.catalogState.setValue(new Resource.Success(CollectionsKt.first(activeCollections), false));
        } else {
            viewModel.catalogState.setValue(new Resource.Error("", false, null, false, 28));
        }
        return Unit.INSTANCE;
    }
}
