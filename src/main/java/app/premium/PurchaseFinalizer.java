/*
 * Reports a monthly purchase to analytics and then records the given purchase through the view
 * model, in that order.
 */
package app.premium;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseFinalizer extends Lambda implements Function0 {

    public final PaymentViewModel viewModel;

    public final Purchase purchase;

    public PurchaseFinalizer(PaymentViewModel paymentPresenter, Purchase purchase) {
        super(0);
        this.viewModel = paymentPresenter;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke() {
        // Unlike MonthlyPurchaseHandler, this always reports monthly and does not check product
        // ids.
        viewModel.analyticsTracker.trackMonthlyPurchase();
        PaymentViewModel.trackPurchase(viewModel, this.purchase);
        return Unit.INSTANCE;
    }
}
