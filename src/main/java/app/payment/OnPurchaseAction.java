/*
 * Runs after acknowledgePurchase completes: logs the issue, starts the cancelation-warning check
 * that ends in the confirmation screen, and reports trackPause or trackForeground to analytics
 * depending on whether a monthly product was bought.
 */
package app.payment;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import logging.Log2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class OnPurchaseAction extends Lambda implements Function0 {
    public final PaymentViewModel viewModel;
    public final Purchase purchase;

    public OnPurchaseAction(PaymentViewModel paymentViewModel, Purchase purchase) {
        super(0);
        this.viewModel = paymentViewModel;
        this.purchase = purchase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Log2.logger.log("Payment", "item purchased-1: " + this.viewModel.getIssuesResponse().getTitle() + ' ' + this.viewModel.getIssuesResponse().getIssueDate());
        // The check runs asynchronously; the analytics choice below does not wait for it.
        PaymentViewModel.checkCancelationWarning(this.viewModel);
        List<String> productIds = this.purchase.getProducts();
        // true when any purchased product is a monthly subscription
        boolean matches = false;
        // An empty product list leaves matches false, so trackForeground is reported.
        if (!productIds.isEmpty()) {
            Iterator<String> it = productIds.iterator();
            while (it.hasNext()) {
                String id = (String) it.next();

                // An id matches when it is the fixed prefix, then an optional dot segment of 0 to
                // 20 letters or digits, then the monthly suffix. The first match ends the scan.
                if (Pattern.matches("com\\.pressreader\\.android(\\.[a-zA-Z0-9]{0,20})?\\.1month", id)) {
                    matches = true;
                    break;
                }
            }
        }
        if (matches) {
            this.viewModel.analyticsTracker.trackPause();
        } else {
            this.viewModel.analyticsTracker.trackForeground();
        }
        return Unit.INSTANCE;
    }
}
