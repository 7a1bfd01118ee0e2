/*
 * Closes the payment options fragment by calling its finishWithResult with code 0 and no result
 * Intent, then returns Unit as a Kotlin Function0.
 */
package app.ui.dialogs;

public final class DismissAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final PaymentOptionsFragment fragment;

    public DismissAction(PaymentOptionsFragment paymentOptionsFragment) {
        super(0);
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public kotlin.Unit invoke() {
        this.fragment.finishWithResult(0, null);
        return kotlin.Unit.INSTANCE;
    }
}
