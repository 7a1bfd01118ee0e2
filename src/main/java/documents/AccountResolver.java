package documents;

import app.access.SubscriptionState;

import com.evsanor.dravino.android.core.Service;

/**
 * The account state of a service that has no loaded subscription: the state of its anonymous
 * user, or null when the service has none either.
 */
public final class AccountResolver {
    private AccountResolver() {
    }

    public static SubscriptionState resolve(Service service) {
        return service != null ? service.anonymousUser : null;
    }
}
