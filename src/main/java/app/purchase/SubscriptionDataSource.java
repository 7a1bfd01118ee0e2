/*
 * Holds the ServiceClient for subscription requests; the constructor rejects a null client through
 * Intrinsics.
 */
package app.purchase;

import app.service.ServiceClient;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDataSource {
    public final ServiceClient requestHelper;

    public SubscriptionDataSource(ServiceClient requestHelper) {
        super();
        Intrinsics.checkNotNullParameter(requestHelper, "requestHelper");
        this.requestHelper = requestHelper;
    }
}
