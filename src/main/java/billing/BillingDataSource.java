package billing;

import app.billing.BillingService;
import com.android.billingclient.api.Purchase;
import io.reactivex.Single;
import java.util.List;

/** The store's side of the entitlement check: the completed purchases the store client reports. */
public final class BillingDataSource {
    public final BillingService storeClient;

    public BillingDataSource(BillingService storeClient) {
        this.storeClient = storeClient;
    }

    /** The completed purchases (subscriptions and one-time products) of this user. */
    public Single<List<Purchase>> purchases() {
        return storeClient.queryPurchases();
    }
}
