/*
 * Callback that receives the access status for an issue and first clears any pending effect. It
 * then either asks the user to buy the selected issue or reports a purchase error for the action
 * it was created with.
 */
package com.evsanor.dravino.android.ui;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import issue.access.IssueAccessStatus;

import app.di.PremiumSkuValidator;

public final class IssueDateLoadHandler extends Lambda<Unit> implements Function1<IssueAccessStatus, Unit> {
    public final NewOrderAction $action;
    public final IssueViewModel $viewModel;

    public IssueDateLoadHandler(IssueViewModel viewModel, NewOrderAction newOrderAction) {
        super(1);
        this.$viewModel = viewModel;
        this.$action = newOrderAction;
    }

    @Override
    public final Unit invoke(IssueAccessStatus issueAccessStatus) {
        IssueAccessStatus issueAccessStatus2 = issueAccessStatus;
        this.$viewModel.sendEffect(OrderEffect.ResetEffect.INSTANCE);
        // The purchase prompt is chosen only when the status lists no in-app products and its
        // formatted price passes PremiumSkuValidator. The prompt carries the currently selected
        // date and that price.
        if (issueAccessStatus2.iapProducts.isEmpty() && PremiumSkuValidator.isValid(issueAccessStatus2.priceFormatted)) {
            IssueViewModel viewModel = this.$viewModel;
            Date date = viewModel.getState().selection.selectedDate.date;
            // A null selected date throws here and never reaches the effect.
            Intrinsics.checkNotNullExpressionValue(date, "date");
            String str = issueAccessStatus2.priceFormatted;
            viewModel.sendEffect(new OrderEffect.AskForPurchase(date, str));
        } else {
            // The stored action must be an OpenPaymentAction, otherwise this cast throws
            // ClassCastException.
            this.$viewModel.onPurchaseError(((NewOrderAction.OpenPaymentAction) this.$action).tag);
        }
        return Unit.INSTANCE;
    }
}
