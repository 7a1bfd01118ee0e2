package purchases;

import java.util.List;
import java.util.concurrent.Callable;

import app.billing.BillingService;

import com.android.billingclient.api.Purchase;

/** Queries the store's purchases (subscriptions and one-time products) through the billing service. */
public final class PurchaseQueryCallable implements Callable<List<Purchase>> {
    public final BillingService billingService;

    public PurchaseQueryCallable(BillingService billingService) {
        this.billingService = billingService;
    }

    @Override
    public final List<Purchase> call() {
        return billingService.queryPurchases().blockingGet();
    }
}
