/*
 * Handles a retry for a ShowNetworkError action: it resets and reloads the fragment's view model,
 * then runs the callback carried by the action.
 */
package app.ui.dialogs;

import app.premium.PurchaseAction;

public final class RetryAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final PaymentOptionsFragment fragment;
    public final PurchaseAction.ShowNetworkError action;

    public RetryAction(PaymentOptionsFragment paymentOptionsFragment, PurchaseAction.ShowNetworkError showNetworkError) {
        super(0);
        this.fragment = paymentOptionsFragment;
        this.action = showNetworkError;
    }

    @Override
    public kotlin.Unit invoke() {
        PaymentOptionsFragment paymentOptionsFragment = this.fragment;
        PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.Companion;
        // The reload is started before the action's callback runs, so the callback sees a view
        // model that has already been reset.
        paymentOptionsFragment.getViewModel().resetAndReload();
        this.action.callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
