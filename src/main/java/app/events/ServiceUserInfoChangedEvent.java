/*
 * Event naming a service whose user info changed; two events are equal when their services are
 * equal.
 */
package app.events;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceUserInfoChangedEvent {
    public final Service service;

    @Override
    public final String toString() {
        return "ServiceUserInfoChangedEvent(service=" + this.service + ")";
    }

    public ServiceUserInfoChangedEvent(Service service) {
        this.service = service;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceUserInfoChangedEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.service, ((ServiceUserInfoChangedEvent) obj).service);
    }

    @Override
    public final int hashCode() {
        // Hash is the service id narrowed to int, so id 12 gives 12; a null service makes this
        // throw.
        return (int) this.service.id;
    }
}
