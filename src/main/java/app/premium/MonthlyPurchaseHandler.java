/*
 * Runs after a purchase succeeds. It logs the issue title and date, continues the post-login flow,
 * and reports either a monthly purchase or some other purchase to analytics before recording the
 * purchase itself. A purchase counts as monthly when any of its product ids fully matches the
 * monthly product id pattern. The order is fixed: log, continue after login, analytics event, then
 * trackPurchase.
 */
package app.premium;

import app.handlers.LogBuilder;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MonthlyPurchaseHandler extends Lambda implements Function0 {

    public final PaymentViewModel viewModel;
    public final boolean afterLogin;
    public final Purchase purchase;

    public MonthlyPurchaseHandler(PaymentViewModel paymentViewModel, boolean afterLogin, Purchase purchase) {
        super(0);
        this.viewModel = paymentViewModel;
        this.afterLogin = afterLogin;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke() {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        String message = LogBuilder.start(logger, "Payment", "item purchased-1: ")
                .append(viewModel.getIssueResponse().getIssueTitle()).append(' ')
                .append(viewModel.getIssueResponse().getIssueDate()).toString();
        logger.i(message);
        // The continuation runs before any analytics call, so it happens even when the purchase is
        // not monthly.
        PaymentViewModel.continueAfterLogin(viewModel, afterLogin);
        java.util.List products = purchase.getProducts();
        boolean premiumPurchase = false;

        // Покупка месячной подписки
        if (!products.isEmpty()) {
            Iterator iterator = products.iterator();

            while (iterator.hasNext()) {
                String product = (String) iterator.next();
                // The id must match in full: a fixed prefix, an optional dot plus 0 to 20 letters
                // or digits, and then ".1month". For example, prefix plus ".1month" and prefix
                // plus ".eu.1month" both match, while prefix plus ".1year" does not. The loop
                // stops at the first match.
                if (Pattern.matches("com\\.pressreader\\.android(\\.[a-zA-Z0-9]{0,20})?\\.1month", product)) {
                    premiumPurchase = true;
                    break;
                }
            }
        }

        if (premiumPurchase) {
            this.viewModel.analyticsTracker.trackMonthlyPurchase();
        } else {
            this.viewModel.analyticsTracker.trackOtherPurchase();
        }
        // The purchase record is made after the analytics event, in both branches.
        PaymentViewModel.trackPurchase(this.viewModel, this.purchase);
        return Unit.INSTANCE;
    }
}
