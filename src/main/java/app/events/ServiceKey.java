package app.events;

import com.evsanor.dravino.android.core.Service;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keys are equal when their services' phone values are equal, with two null phones matching. The
 * hash is taken from the service phone.
 */
public final class ServiceKey {
    public final Service service;

    public ServiceKey(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof ServiceKey) {
            return Intrinsics.areEqual(this.service.phone, ((ServiceKey) obj).service.phone);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.service.phone);
    }
}
