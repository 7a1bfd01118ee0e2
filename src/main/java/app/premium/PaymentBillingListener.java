package app.premium;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.access.ErrorResult;
import app.billing.BillingService;

/**
 * Hands the store's purchase updates to the payment screen. Only completed purchases go on, to be
 * verified with the server; pending ones wait for the store, a cancel changes nothing, and any
 * other failure is posted as an ErrorResult.
 */
public final class PaymentBillingListener implements PurchasesUpdatedListener {
    public final PaymentViewModel viewModel;

    public PaymentBillingListener(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            if (purchases == null) {
                return;
            }
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    viewModel.onPurchaseCompleted(purchase, Boolean.TRUE, false);
                }
            }
        } else if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
            timber.log.Timber.Forest.e(new BillingService.BillingException(billingResult));
            viewModel.purchaseResultData.setValue(new ErrorResult<>(new BillingService.BillingException(billingResult)));
        }
    }
}
