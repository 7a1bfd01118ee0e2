/*
 * Observes a boolean flag and toggles the fragment's sign-in text. The text is made INVISIBLE (4)
 * when the flag is true or the view model's user state is offline, and VISIBLE (0) otherwise,
 * including when the flag is null. Nothing happens while the sign-in view is absent.
 */
package app.ui.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingVisibilityObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PaymentOptionsFragment fragment;

    public LoadingVisibilityObserver(PaymentOptionsFragment paymentOptionsFragment) {
        super(1);
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        Boolean bool = (Boolean) obj;
        View signInText = this.fragment.signInText;
        if (signInText != null) {
            if ((bool != null && Intrinsics.areEqual(bool, Boolean.TRUE)) || this.fragment.getViewModel().state.userState.offline) {
                z = true;
            } else {
                z = false;
            }
            signInText.setVisibility(z ? 4 : 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
