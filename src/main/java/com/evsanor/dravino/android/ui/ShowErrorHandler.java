/*
 * Error callback that logs the throwable, clears pending effects and then shows an error dialog
 * with the throwable's message.
 */
package com.evsanor.dravino.android.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Log2;

public final class ShowErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final IssueViewModel $viewModel;

    public ShowErrorHandler(IssueViewModel viewModel) {
        super(1);
        this.$viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Throwable th2 = th;
        Log2.INSTANCE.error(th2);
        this.$viewModel.sendEffect(OrderEffect.ResetEffect.INSTANCE);
        String message = th2.getMessage();
        // A missing message becomes empty text, so a dialog still appears and the effect never
        // carries null.
        this.$viewModel.sendEffect(new OrderEffect.ShowErrorDialog(message == null ? "" : message));
        return Unit.INSTANCE;
    }
}
