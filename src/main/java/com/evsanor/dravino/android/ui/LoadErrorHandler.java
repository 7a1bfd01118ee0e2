/*
 * Error callback that logs the throwable, clears pending effects and then shows the throwable's
 * message in an error dialog.
 */
package com.evsanor.dravino.android.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Log2;

public final class LoadErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final IssueViewModel $viewModel;

    public LoadErrorHandler(IssueViewModel viewModel) {
        super(1);
        this.$viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Throwable th2 = th;
        Log2.INSTANCE.error(th2);
        this.$viewModel.sendEffect(OrderEffect.ResetEffect.INSTANCE);
        String message = th2.getMessage();
        // A throwable without a message still produces a dialog with empty text, so the effect
        // never carries null.
        this.$viewModel.sendEffect(new OrderEffect.ShowErrorDialog(message == null ? "" : message));
        return Unit.INSTANCE;
    }
}
