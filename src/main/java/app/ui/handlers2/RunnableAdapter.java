/*
 * Kotlin no-argument function that runs the callback held by a PurchaseAction.ShowNetworkError and
 * returns Unit. Each invoke runs that callback once, and nothing is passed back.
 */
package app.ui.handlers2;

import app.premium.PurchaseAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
        return Unit.INSTANCE;
    }
}
