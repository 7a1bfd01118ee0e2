/*
 * Event asking for a manual sign-in for a service; equality follows the service's equals, and a
 * null service is allowed.
 */
package app.events;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class ManualSignInEvent {
    public final Service service;

    @Override
    public final String toString() {
        return "ManualSignInEvent(service=" + this.service + ")";
    }

    public ManualSignInEvent(Service service) {
        this.service = service;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualSignInEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.service, ((ManualSignInEvent) obj).service);
    }

    @Override
    public final int hashCode() {
        Service service = this.service;
        // A null service hashes to 0; otherwise the id is narrowed to int, so id 7 gives 7.
        if (service == null) {
            return 0;
        }
        return (int) service.id;
    }
}
