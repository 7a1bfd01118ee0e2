package app.ui.dialogs;

import app.premium.PurchaseAction;

/**
 * Retry for a network error. It reloads the view model first, then calls the action's callback, so
 * the reset has started before the callback runs.
 */
public final class RetryAction extends tr.l implements sr.a_2<fr.n_2> {
    public final PaymentOptionsFragment fragment;
    public final PurchaseAction.ShowNetworkError action;

    public RetryAction(PaymentOptionsFragment paymentOptionsFragment, PurchaseAction.ShowNetworkError showNetworkError) {
        super(0);
        this.fragment = paymentOptionsFragment;
        this.action = showNetworkError;
    }

    @Override
    public fr.n_2 invoke() {
        PaymentOptionsFragment paymentOptionsFragment = this.fragment;
        PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.Companion;
        paymentOptionsFragment.getViewModel().resetAndReload();
        this.action.callback.invoke();
        return fr.n_2.a;
    }
}
