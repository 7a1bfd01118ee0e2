package app.viewmodel;

import fr.Unit;

import sr.Function1;

import t1.m_2;

import tr.Intrinsics;
import tr.Lambda;

import ui.ext.ThrowableErrorsKt;

/**
 * Failure step for the user-collections fetch. The throwable is converted using the view model's
 * resourcesManager and sent to collectionsState.
 */
public final class ErrorHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public ErrorHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable exception = (Throwable) p1;
        m_2 collectionsState = this.viewModel.collectionsState;
        Intrinsics.c(exception);
        collectionsState.k(ThrowableErrorsKt.toResourceError(exception, this.viewModel.resourcesManager));
        return Unit.a;
    }
}
