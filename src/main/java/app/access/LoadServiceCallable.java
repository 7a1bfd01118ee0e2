/*
 * Produces the order's subscription state. When no service has been chosen, it loads the
 * publication, picks a service and queries that service's state. Otherwise it returns the cached
 * state, and it queries only when none is cached.
 */
package app.access;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.catalog6.SubscriptionApi;

public final class LoadServiceCallable implements Callable {
    public final OrderHelper owner;

    public LoadServiceCallable(OrderHelper orderHelper) {
        this.owner = orderHelper;
    }

    @Override
    public final Object call() {
        OrderHelper orderHelper = this.owner;
        SubscriptionState subscriptionState;
        if (orderHelper.orderState.service == null) {
            Publication2 publication = orderHelper.serviceRepository.getPublication(null, orderHelper.orderState.publicationId);
            // A publication offered by a single service selects that service directly
            OrderHelper.selectService(publication, publication.getServices().size() == 1 ? (Service) publication.getServices().get(0) : null, new ArrayList<>(), orderHelper.orderState);
            // selectService receives orderState, and this query reads orderState.service after
            // that call. A publication with several services passes null instead of a service.
            subscriptionState = SubscriptionApi.getSubscriptionState(orderHelper.orderState.service);
        } else {
            subscriptionState = orderHelper.orderState.subscriptionState;
            if (subscriptionState == null) {
                subscriptionState = SubscriptionApi.getSubscriptionState(orderHelper.orderState.service);
            }
        }
        return subscriptionState;
    }
}
