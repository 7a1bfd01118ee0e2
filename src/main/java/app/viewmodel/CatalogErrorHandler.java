package app.viewmodel;

import fr.Unit;

import sr.Function1;

import t1.m_2;

import tr.Intrinsics;
import tr.Lambda;

import ui.ext.ThrowableErrorsKt;

/**
 * Failure step that converts the throwable using resourcesManager and sends it to catalogState.
 */
public final class CatalogErrorHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public CatalogErrorHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable exception = (Throwable) p1;
        m_2 catalogState = this.viewModel.catalogState;
        Intrinsics.c(exception);
        catalogState.k(ThrowableErrorsKt.toResourceError(exception, this.viewModel.resourcesManager));
        return Unit.a;
    }
}
