package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;
import java.util.List;

import io.reactivex.SingleEmitter;

/**
 * Hands a store purchase query's answer to a waiting Single: the purchases (empty when the store
 * sends none) when the store answers OK, otherwise a BillingService.BillingException with the
 * store's result.
 */
public final class PurchaseQueryCallback implements PurchasesResponseListener {
    public final BillingService owner;
    public final SingleEmitter promise;

    public PurchaseQueryCallback(BillingService owner, SingleEmitter promise) {
        this.owner = owner;
        this.promise = promise;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            promise.onSuccess(purchases != null ? purchases : Collections.<Purchase>emptyList());
        } else {
            promise.tryOnError(new BillingService.BillingException(billingResult));
        }
    }
}
