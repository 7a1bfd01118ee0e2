/*
 * Logs a completed purchase with the issue title and date, continues the post-login flow only when
 * an issue cid is set, then sends the generic purchase analytics event and records the purchase.
 */
package app.premium;

import app.handlers.LogBuilder;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseRecordAction extends Lambda implements Function0 {

    public final PaymentViewModel viewModel;
    public final boolean afterLogin;
    public final Purchase purchase;

    public PurchaseRecordAction(PaymentViewModel paymentViewModel, boolean afterLogin, Purchase purchase) {
        super(0);
        this.viewModel = paymentViewModel;
        this.afterLogin = afterLogin;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke() {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.i(LogBuilder.start(logger, "Payment", "item purchased-2: ")
                .append(viewModel.getIssueResponse().getIssueTitle()).append(' ')
                .append(viewModel.getIssueResponse().getIssueDate()).toString());

        String issueCid = this.viewModel.getIssueResponse().getIssueCid();
        boolean noIssue;
        // A null cid and an empty cid are treated the same: both mean there is no issue.
        if (issueCid == null || issueCid.length() == 0) {
            noIssue = true;
        } else {
            noIssue = false;
        }

        // Without an issue, the after-login continuation is skipped, but analytics and recording
        // still run.
        if (!noIssue) {
            PaymentViewModel.continueAfterLogin(this.viewModel, this.afterLogin);
        }

        // This sends the generic purchase event, not the monthly or other-purchase events.
        this.viewModel.analyticsTracker.trackPurchase();
        PaymentViewModel.trackPurchase(this.viewModel, this.purchase);
        return Unit.INSTANCE;
    }
}
