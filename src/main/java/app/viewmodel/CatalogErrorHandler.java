/*
 * Error callback for CollectionViewModel: it converts the received Throwable into a resource error
 * using the view model's resourcesManager and publishes it on catalogState.
 */
package app.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ext.ThrowableErrorsKt;

public final class CatalogErrorHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public CatalogErrorHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable exception = (Throwable) p1;
        MutableLiveData catalogState = this.viewModel.catalogState;
        // Throws NullPointerException on a null error, so toResourceError never receives null.
        Intrinsics.checkNotNull(exception);
        catalogState.setValue(ThrowableErrorsKt.toResourceError(exception, this.viewModel.resourcesManager));
        return Unit.INSTANCE;
    }
}
