/*
 * Kotlin no-argument callback that ends the owning payment fragment with result code 0 and no
 * data, then returns Unit; the arity 0 given to Lambda matches Function0.
 */
package app.ui.handlers2;

import app.fragments.BaseFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
    public final PaymentOptionsFragment owner;

    public ResetAction(PaymentOptionsFragment paymentOptionsFragment) {
        super(0);
        this.owner = paymentOptionsFragment;
    }

    @Override
    public final Object invoke() {
        BaseFragment fragment = this.owner;
        int flag = PaymentOptionsFragment.DEFAULT_FLAG;
        fragment.finishWithResult(0, null);
        return Unit.INSTANCE;
    }
}
