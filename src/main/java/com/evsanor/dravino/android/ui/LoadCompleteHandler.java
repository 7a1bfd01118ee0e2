/*
 * Callback that ignores the access status it receives, clears pending effects and then sends an
 * OpenPayment effect with a false flag.
 */
package com.evsanor.dravino.android.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import issue.access.IssueAccessStatus;

public final class LoadCompleteHandler extends Lambda<Unit> implements Function1<IssueAccessStatus, Unit> {
    public final IssueViewModel $viewModel;

    public LoadCompleteHandler(IssueViewModel viewModel) {
        super(1);
        this.$viewModel = viewModel;
    }

    @Override
    public final Unit invoke(IssueAccessStatus issueAccessStatus) {
        // The reset goes first, so the payment effect is the last one emitted.
        this.$viewModel.sendEffect(OrderEffect.ResetEffect.INSTANCE);
        this.$viewModel.sendEffect(new OrderEffect.OpenPayment(false));
        return Unit.INSTANCE;
    }
}
