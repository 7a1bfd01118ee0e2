package app.viewmodel;

import fr.Unit;

import sr.Function1;

import t1.m_2;

import tr.Intrinsics;
import tr.Lambda;

import ui.ext.ThrowableErrorsKt;

/**
 * Failure step for fetchOwner. profileState moves off Loading to an error, so later
 * loadCollections calls, which need Idle, do nothing.
 */
public final class ListErrorHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public ListErrorHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable exception = (Throwable) p1;
        m_2 profileState = this.viewModel.profileState;
        Intrinsics.c(exception);
        profileState.k(ThrowableErrorsKt.toResourceError(exception, this.viewModel.resourcesManager));
        return Unit.a;
    }
}
