package app.ui.handlers2;

import app.premium.PurchaseAction;

import fr.Unit;

import sr.Function0;

import tr.Lambda;

/**
 * Wraps ShowNetworkError's callback as a no-argument function. Each invoke runs the callback once
 * and returns Unit.
 */
public final class RunnableAdapter extends Lambda implements Function0 {
    public final PurchaseAction.ShowNetworkError callback;

    public RunnableAdapter(PurchaseAction.ShowNetworkError showNetworkError) {
        super(0);
        this.callback = showNetworkError;
    }

    @Override
    public final Object invoke() {
        PurchaseAction.ShowNetworkError showNetworkError = this.callback;
        showNetworkError.callback.invoke();
        return Unit.a;
    }
}
