/*
 * Works out which services are reachable now and writes the result straight into the fields of its
 * ServiceReachability owner. On the owner's first run it seeds the list with every service. It
 * then fingerprints the list by summing ids and probes active services one group per server. The
 * list is replaced, and listeners notified, only when the fingerprint changes. Afterwards it
 * fetches a token for each reachable service that has the offline flag and no token. It also
 * refreshes the device-level reachable flag, at most once every five minutes unless forced.
 */
package com.evsanor.dravino.android.core;

import android.text.TextUtils;

import app.access.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.Log2;

import app.catalog6.BaseUrlLoader;
import app.catalog6.ServerRequest;

import db.services.ServicesTable;

public final class ReachabilityCheckTask extends AppExecutor.CancellableTask {
    public final boolean forceCheck;
    public final ServiceReachability owner;

    public ReachabilityCheckTask(ServiceReachability owner, boolean forceCheck) {
        this.owner = owner;
        this.forceCheck = forceCheck;
    }

    public final void refreshTimestamp(boolean force) {
        // 300000 ms is five minutes. abs also treats a clock moved backwards by more than that as
        // stale.
        if (force || Math.abs(System.currentTimeMillis() - owner.lastCheckTime) > 300000) {
            owner.lastCheckTime = System.currentTimeMillis();
            // With no connectivity the flag becomes false without probing; otherwise a general
            // probe with no service and a 10000 ms timeout decides it.
            owner.reachable = NetworkUtils.isConnected() ? owner.reachabilityService.isOnline(null, 10000) : false;
        }
    }

    @Override
    public final void run() {
        long hashBefore;
        // lastUpdateTime is 0 only before the first run. Seeding with every service makes all of
        // them count as reachable until this check finishes.
        if (owner.lastUpdateTime == 0) {
            synchronized (owner.reachableServices) {
                owner.reachableServices.addAll(owner.serviceManager.getAll());
            }
        }
        owner.lastUpdateTime = System.currentTimeMillis();
        ServiceReachability serviceReachability = owner;
        synchronized (serviceReachability.reachableServices) {
            hashBefore = ServiceManager.companion.sumIds(serviceReachability.reachableServices);
        }
        if (forceCheck) {
            // Zeroing the timestamp makes the refreshTimestamp(false) at the end probe again
            // whatever the last check time was.
            owner.lastCheckTime = 0L;
        }
        ServiceReachability serviceReachability2 = owner;
        ArrayList result = new ArrayList();
        boolean isDeviceOnline = NetworkUtils.isConnected();
        if (isDeviceOnline) {
            List<Service> all = serviceReachability2.serviceManager.getAll();
            HashMap<String, List<Service>> onlineServices = new HashMap<>();
            HashMap<String, List<Service>> optOutServices = new HashMap<>();
            HashMap<String, List<Service>> offlineServices = new HashMap<>();
            // Services are grouped by server; each group is checked through its first member
            for (Service it : all) {
                String groupId = ServerRequest.getServerUrl(it);
                // Only services that addToGroup finds active are grouped. A false offline flag
                // goes to offlineServices; a true one goes to optOutServices or onlineServices by
                // the optOut flag.
                if (!it.offline) {
                    Intrinsics.checkNotNull(groupId);
                    serviceReachability2.addToGroup(offlineServices, groupId, it);
                } else if (it.optOut) {
                    Intrinsics.checkNotNull(groupId);
                    serviceReachability2.addToGroup(optOutServices, groupId, it);
                } else {
                    Intrinsics.checkNotNull(groupId);
                    serviceReachability2.addToGroup(onlineServices, groupId, it);
                }
            }
            // Tiers are tried in order, later ones only when nothing earlier was reachable. result
            // therefore holds services from the first tier that has any reachable group.
            serviceReachability2.addReachableGroups(result, onlineServices, forceCheck);
            if (result.isEmpty()) {
                serviceReachability2.addReachableGroups(result, offlineServices, forceCheck);
            }
            if (result.isEmpty()) {
                serviceReachability2.addReachableGroups(result, optOutServices, forceCheck);
            }
        }
        // With the device offline, result stays empty and hashAfter is 0.
        long hashAfter = ServiceManager.companion.sumIds(result);
        Log2.Logger logger = Log2.logger;
        logger.tag("ServiceReachability");
        logger.log("reachable: " + result);
        // Summed ids are only a fingerprint: sets {1,4} and {2,3} both sum to 5 and count as
        // unchanged, so the list is not replaced.
        if (hashBefore != hashAfter) {
            ServiceReachability serviceReachability3 = owner;
            synchronized (serviceReachability3.reachableServices) {
                serviceReachability3.reachableServices.clear();
                serviceReachability3.reachableServices.addAll(result);
            }
            owner.notifyChanged();
            logger.tag("ServiceReachability");
            logger.log("reachable notifyChanged");
            // Forced so the device-level flag is re-probed together with the new list.
            refreshTimestamp(true);
        }
        for (Object element : result) {
            Service service = (Service) element;
            if (service.offline && TextUtils.isEmpty(service.token)) {
                // A token failure is logged for that service alone; the loop goes on with the
                // rest.
                try {
                    service.token = BaseUrlLoader.fetchBaseUrl(service);
                    ServicesTable.updateService(service);
                } catch (Throwable t) {
                    Log2.logger.exception(t);
                }
            }
        }
        refreshTimestamp(false);
    }
}
