/*
 * Starts an in-app purchase of one fixed product when a view is clicked, through the fragment's
 * payment view model and its host activity.
 */
package app.ui.handlers2;

import android.view.View;

import com.evsanor.dravino.android.iap.IapProduct;

import app.premium.PaymentViewModel;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IapPurchaseClickListener implements View.OnClickListener {
    public final PaymentOptionsFragment fragment;
    public final IapProduct product;

    public IapPurchaseClickListener(PaymentOptionsFragment fragment, IapProduct product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        PaymentOptionsFragment fragment = this.fragment;
        IapProduct product = this.product;
        int flag = PaymentOptionsFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        // requireActivity throws IllegalStateException when the fragment is not attached. That
        // error and any failure from purchaseProduct are caught below and only logged at debug
        // level, so the click then does nothing visible.
        try {
            PaymentViewModel viewModel = fragment.getViewModel();
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            viewModel.purchaseProduct(requireActivity, product);
        } catch (Exception e) {
            timber.log.Timber.Forest.d(e);
        }
    }
}
