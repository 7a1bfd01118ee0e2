/*
 * Finishes an order once the StartOrder step reports its Boolean outcome to invoke. With a
 * purchase, it clears a splash-login preference, then acknowledges the purchase when restoreFlag
 * is TRUE and consumes it otherwise. The billing result goes to MonthlyPurchaseHandler or
 * PurchaseRecordAction. A purchase that is already acknowledged is marked purchased and shown at
 * once. Without a purchase, the view model continues after login, choosing the result or the
 * confirmation by isRestore.
 */
package app.premium;

import com.android.billingclient.api.Purchase;
import com.evsanor.dravino.android.core.GetIssuesResponse;

import app.billing.BillingService;
import prefs.PreferencesUtil;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultCallback extends Lambda implements Function1 {
    public final Purchase purchase;
    public final PaymentViewModel viewModel;
    public final boolean isRestore;
    public final Boolean restoreFlag;

    public PurchaseResultCallback(Purchase purchase, PaymentViewModel viewModel, Boolean restoreFlag, boolean isRestore) {
        super(1);
        this.purchase = purchase;
        this.viewModel = viewModel;
        this.restoreFlag = restoreFlag;
        this.isRestore = isRestore;
    }

    @Override
    public final Object invoke(Object obj) {

        // The argument must be a Boolean; false ends without any action.
        boolean isAuthorized = ((Boolean) obj).booleanValue();

        if (isAuthorized) {

            if (this.purchase != null) {

                PreferencesUtil.putBoolean(this.viewModel.userSettings.statePrefs, "need_to_show_splash_login", false);

                // Only TRUE takes the acknowledge path; null or FALSE consumes the purchase.
                if (Objects.equals(this.restoreFlag, Boolean.TRUE)) {

                    if (this.purchase.isAcknowledged()) {

                        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                        logger.tag("Payment");
                        StringBuilder sb = new StringBuilder();
                        sb.append("item already acknowledged: ");
                        sb.append(this.viewModel.getIssueResponse().getTitle());
                        sb.append(' ');
                        sb.append(this.viewModel.getIssueResponse().getIssueDate());
                        sb.append(' ');
                        logger.i(sb.toString());

                        // Marks the restored response field, which navigateToResult reads, so
                        // continueAfterLogin opens the issue instead of downloading it.
                        GetIssuesResponse getIssuesResponse = this.viewModel.issueResponse;
                        getIssuesResponse.purchased = true;
                        PaymentViewModel.continueAfterLogin(this.viewModel, true);
                    } else {

                        BillingService billingService = this.viewModel.billingService;

                        Purchase purchase = this.purchase;

                        MonthlyPurchaseHandler consumer = new MonthlyPurchaseHandler(this.viewModel, this.isRestore, purchase);
                        // The outcome of the acknowledgement goes to MonthlyPurchaseHandler along
                        // with the restore flag and the purchase.
                        billingService.acknowledgePurchase(purchase, consumer);

                    }
                } else {

                    BillingService billingService2 = this.viewModel.billingService;

                    Purchase purchase2 = this.purchase;

                    PurchaseRecordAction consumer2 = new PurchaseRecordAction(this.viewModel, this.isRestore, purchase2);
                    billingService2.consumePurchase(purchase2, consumer2);
                }
            } else {

                timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
                logger2.tag("Payment");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("item purchased-3: ");
                sb2.append(this.viewModel.getIssueResponse().getTitle());
                sb2.append(' ');
                sb2.append(this.viewModel.getIssueResponse().getIssueDate());

                logger2.i(sb2.toString());

                // isRestore true shows the result; false shows the confirmation.
                PaymentViewModel.continueAfterLogin(this.viewModel, this.isRestore);
            }
        }

        return Unit.INSTANCE;
    }
}
