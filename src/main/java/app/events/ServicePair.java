/*
 * Event holding two services; the accounts screen filters and selects on the first one.
 */
package app.events;

import com.evsanor.dravino.android.core.Service;

public final class ServicePair {
    public final Service first;
    public final Service second;

    public ServicePair(Service first, Service second) {
        this.first = first;
        this.second = second;
    }
}
