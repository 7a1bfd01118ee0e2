/*
 * Event reporting the subscription state loaded for a service; the service must be non-null, while
 * the state may be null.
 */
package app.events;

import app.access.SubscriptionState;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class UserSubscriptionLoaded {
    public final Service service;
    public final SubscriptionState status;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserSubscriptionLoaded)) {
            return false;
        }
        UserSubscriptionLoaded userSubscriptionLoaded = (UserSubscriptionLoaded) obj;
        // Equality needs both the service and the state to match.
        return Intrinsics.areEqual(this.service, userSubscriptionLoaded.service) && Intrinsics.areEqual(this.status, userSubscriptionLoaded.status);
    }

    @Override
    public final int hashCode() {
        // Multiplies the id, narrowed to int, by 31 and adds the state hash; for example, id 3
        // with a state hash of 10 gives 103.
        return ((int) this.service.id * 31) + this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "UserSubscriptionLoadedEvent(service=" + this.service + ", status=" + this.status + ")";
    }

    public UserSubscriptionLoaded(Service service, SubscriptionState status) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
        this.status = status;
    }
}
