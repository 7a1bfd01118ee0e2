/*
 * Error callback for the collections request that ProfileSelectHandler starts: it converts the
 * Throwable into a resource error with resourcesManager and sets it on collectionsState.
 */
package app.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ext.ThrowableErrorsKt;

public final class ErrorHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public ErrorHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable exception = (Throwable) p1;
        MutableLiveData collectionsState = this.viewModel.collectionsState;
        // Throws NullPointerException on a null error, so toResourceError never receives null.
        Intrinsics.checkNotNull(exception);
        collectionsState.setValue(ThrowableErrorsKt.toResourceError(exception, this.viewModel.resourcesManager));
        return Unit.INSTANCE;
    }
}
