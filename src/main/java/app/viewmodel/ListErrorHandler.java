/*
 * Error callback for the owner request from loadCollections: it converts the Throwable with
 * resourcesManager and sets it on profileState, which also keeps that stream out of Idle, so
 * loadCollections will not start again.
 */
package app.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ext.ThrowableErrorsKt;

public final class ListErrorHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public ListErrorHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable exception = (Throwable) p1;
        MutableLiveData profileState = this.viewModel.profileState;
        // Throws NullPointerException on a null error, so toResourceError never receives null.
        Intrinsics.checkNotNull(exception);
        profileState.setValue(ThrowableErrorsKt.toResourceError(exception, this.viewModel.resourcesManager));
        return Unit.INSTANCE;
    }
}
