package com.evsanor.dravino.android.core;

import java.util.ArrayList;
import java.util.List;

import lanlerix.IxnoTorManager;
import model.SubscriptionItem;

/**
 * The services of the user and the publications the user subscribes to, over the ServiceManager
 * and the subscriptions table.
 */
public final class UserServiceManager {
    public final ServiceManager serviceManager;

    public UserServiceManager(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    /** The user's services; opted-out services only when includeOptedOut is set. */
    public final List<Service> getServices(boolean includeOptedOut) {
        List<Service> services = new ArrayList<>();
        for (Service service : serviceManager.getServices()) {
            if (includeOptedOut || !service.optOut) {
                services.add(service);
            }
        }
        return services;
    }

    /** The cids of the stored publication subscriptions, each once, in table order. */
    public final List<String> getSubscribedCids() {
        List<String> cids = new ArrayList<>();
        for (SubscriptionItem item : IxnoTorManager.loadSubscriptions()) {
            if (item.cid != null && !cids.contains(item.cid)) {
                cids.add(item.cid);
            }
        }
        return cids;
    }
}
