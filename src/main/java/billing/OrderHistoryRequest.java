package billing;

import app.billing.BillingService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the store's purchase history (a Single of PurchaseHistoryRecord lists). The value it is
 * given is the client's connection state; the query connects first when the client is not ready.
 */
public final class OrderHistoryRequest extends Lambda implements Function1 {
    public final BillingService billingService;

    public OrderHistoryRequest(BillingService billingService) {
        super(1);
        this.billingService = billingService;
    }

    @Override
    public final Object invoke(Object connected) {
        return this.billingService.queryPurchaseHistory();
    }
}
