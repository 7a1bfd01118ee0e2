/*
 * Event carrying one service, which must be non-null at construction.
 */
package app.events;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceEvent {
    public final Service service;

    public ServiceEvent(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }
}
