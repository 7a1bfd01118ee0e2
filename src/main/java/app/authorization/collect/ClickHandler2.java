/*
 * Click listener holding a target and an argument, with the mode choosing the action. Mode 0 hands
 * the selected AuthProvider to its AuthorizationFragment, and mode 1 starts the purchase of an
 * IapProduct through the PaymentOptionsFragment's view model.
 */
package app.authorization.collect;

import android.view.View;

import com.evsanor.dravino.android.iap.IapProduct;

import app.externalauth.AuthProvider;
import app.ui.handlers2.PaymentOptionsFragment;
import kotlin.jvm.internal.Intrinsics;
import app.search2.HotSpotItem;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int mode;

    public ClickHandler2(Object obj, Object obj2, int i) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AuthorizationFragment authorizationFragment = (AuthorizationFragment) this.target;
                AuthProvider authProvider = (AuthProvider) this.argument;
                AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
                Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
                // Both checks throw before any work is done if the fragment or the provider is
                // null.
                Intrinsics.checkNotNullParameter(authProvider, "$provider");
                authorizationFragment.onAuthProviderSelected(authProvider);
                return;
            case 1:
                PaymentOptionsFragment paymentOptionsFragment = (PaymentOptionsFragment) this.target;
                IapProduct iapProduct = (IapProduct) this.argument;
                int i = PaymentOptionsFragment.FLAGS;
                Intrinsics.checkNotNullParameter(paymentOptionsFragment, "this$0");
                Intrinsics.checkNotNullParameter(iapProduct, "$product");
                // requireActivity throws IllegalStateException when the fragment is detached, so a
                // click after detaching never reaches the purchase.
                paymentOptionsFragment.getViewModel().purchaseProduct(paymentOptionsFragment.requireActivity(), iapProduct);
                return;
            default:
                ((HotSpotItem) this.target).adapter.getClass();
                return;
        }
    }
}
