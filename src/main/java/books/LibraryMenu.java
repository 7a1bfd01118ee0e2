package books;

import app.access.Resource;
import app.access.SubscriptionState;

import com.evsanor.dravino.android.core.Service;

/**
 * What the order flow asks of the subscription repository: the subscription state of a service.
 */
public interface LibraryMenu {
    /**
     * The current subscription state of the service, or null when there is none.
     */
    Resource<SubscriptionState> loadSubscription(Service service);
}
