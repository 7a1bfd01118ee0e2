/*
 * A payment options fragment variant whose product display first adds the bundle products, then
 * attaches the products view, but only when the fragment's view already exists.
 */
package app.ui.dialogs;

import android.view.View;

import app.premium.PaymentData;
import app.ui.handlers2.PaymentOptionsFragment;

public final class ContentFragment extends PaymentOptionsFragment {
    public static final Companion companion = new Companion();

    @Override
    public final void showProducts(PaymentData paymentData) {
        addBundleProducts();
        View view = getView();
        if (view != null) {
            attachProductsView(view);
        }
    }

    public static final class Companion {
    }
}
