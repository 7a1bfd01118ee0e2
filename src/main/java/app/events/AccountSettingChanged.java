/*
 * Event naming a service whose account setting changed; two events are equal when their services
 * are equal by the service's own equals.
 */
package app.events;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSettingChanged {
    public final Service service;

    public AccountSettingChanged(Service service) {
        this.service = service;
    }

    @Override
    public final String toString() {
        return "AccountSettingChanged(service=" + this.service + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountSettingChanged)) {
            return false;
        }
        return Intrinsics.areEqual(this.service, ((AccountSettingChanged) obj).service);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null service; for example, a service with id 42 hashes to 42.
        return (int) this.service.id;
    }
}
