package app.events;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identities are equal when their services' phone values are equal, with two null phones matching.
 * The hash comes from the service phone, so that equal identities hash alike.
 */
public final class ServiceIdentity {
    public final Service service;

    public ServiceIdentity(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof ServiceIdentity) {
            return Intrinsics.areEqual(this.service.phone, ((ServiceIdentity) obj).service.phone);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.service.phone != null ? this.service.phone.hashCode() : 0;
    }
}
