/*
 * Tracks which services are reachable and publishes snapshots of that list through a
 * BehaviorSubject to listeners on the main thread. Checks run as ReachabilityCheckTask on a
 * private executor. They are scheduled at construction, on connectivity changes while the status
 * is observed, on ServicePair events, on enabled AccountSettingUpdate events, and when the list is
 * more than five minutes old. reachableServices is shared by the tasks, by event callbacks on the
 * computation scheduler and by readers, and each access here locks on the list itself. Query
 * methods combine the list with ServiceManager's services and flags.
 */
package com.evsanor.dravino.android.core;

import app.di.AppContainer;

import app.account.userinfo.FunctionConsumer;
import app.access.NetworkUtils;
import app.access.ServiceComparator;

import app.events.EventBus;

import app.events.AccountSettingUpdate;
import app.events.ServicePair;

import app.catalog.load.FunctionAdapter;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import analytics3.CallbackAdapter;

import logging.Log2;

import io.reactivex.disposables.Disposable;

import app.catalog6.NetworkReachability;

import io.reactivex.internal.operators.flowable.FlowableFilter;

import app.access.ConsumerAdapter;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ServiceReachability {
    /**
     * Guarded by synchronizing on the list itself. ReachabilityCheckTask also writes to it
     * directly under the same lock.
     */
    public final ArrayList reachableServices;
    /**
     * Keeps the latest snapshot, so a new subscriber receives it at once.
     */
    public final io.reactivex.subjects.BehaviorSubject<List<Service>> statusSubject;
    public final AppExecutor executor;
    /**
     * Device-level result written by ReachabilityCheckTask.refreshTimestamp. isOffline uses it
     * when no services exist.
     */
    public boolean reachable;
    public long lastCheckTime;
    /**
     * 0 until the first check runs; that keeps refreshIfStale stale and makes the task seed the
     * list.
     */
    public long lastUpdateTime;
    public final Disposable statusObserver;
    public final LambdaSubscriber serviceSubscription;
    public final LambdaSubscriber accountSubscription;
    public final NetworkReachability reachabilityService;
    public final ServiceManager serviceManager;

    public ServiceReachability(NetworkReachability reachabilityService, ServiceManager serviceManager) {
        Intrinsics.checkNotNullParameter(reachabilityService, "reachabilityService");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        this.reachabilityService = reachabilityService;
        this.serviceManager = serviceManager;
        // A pool of its own, so reachability checks do not queue behind tasks on
        // AppExecutor.DEFAULT.
        this.executor = new AppExecutor("ServiceReachability", 1, 1);
        this.statusSubject = io.reactivex.subjects.BehaviorSubject.create();
        // Re-checks on connectivity changes while the status has observers
        final class ConnectivityCallback extends Lambda implements Function1 {
            ConnectivityCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // Without observers, connectivity changes are ignored. subscribe makes up for that
                // by checking staleness when the first observer arrives.
                if (ServiceReachability.this.statusSubject.hasObservers()) {
                    ServiceReachability.scheduleCheck(ServiceReachability.this);
                }
                return Unit.INSTANCE;
            }
        }
        ConnectivityCallback connectivityCallback = new ConnectivityCallback();
        this.statusObserver = NetworkUtils.observeConnectivity(new FunctionConsumer(connectivityCallback, 0));
        this.reachableServices = new ArrayList();
        Flowable serviceEvents = EventBus.INSTANCE.listen(ServicePair.class);
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        Flowable observedServiceEvents = serviceEvents.observeOn(scheduler);
        // A newly added service counts as reachable until the next check
        final class ServiceAddedCallback extends Lambda implements Function1 {
            ServiceAddedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                ServicePair event = (ServicePair) o;
                ServiceReachability owner = ServiceReachability.this;
                Service service = event.first;
                if (service != null) {
                    boolean added;
                    synchronized (owner.reachableServices) {
                        // contains relies on Service equality, so a duplicate event neither adds
                        // the service again nor notifies.
                        if (!owner.reachableServices.contains(service)) {
                            owner.reachableServices.add(service);
                            added = true;
                        } else {
                            added = false;
                        }
                    }
                    if (added) {
                        owner.notifyChanged();
                    }
                }
                // A check is scheduled even when the event carries no service.
                ServiceReachability.scheduleCheck(owner);
                return Unit.INSTANCE;
            }
        }
        ServiceAddedCallback serviceAddedCallback = new ServiceAddedCallback();
        this.serviceSubscription = (LambdaSubscriber) observedServiceEvents.subscribe(new ConsumerAdapter(serviceAddedCallback, 1));
        Flowable accountEvents = EventBus.INSTANCE.listen(AccountSettingUpdate.class);
        ReachabilityFieldGetter enabledGetter = ReachabilityFieldGetter.INSTANCE;
        FunctionAdapter enabledFilter = new FunctionAdapter(enabledGetter);
        // Only updates with enabled true pass. switchService also posts enabled updates, so
        // switching drops that service here until the following check adds it back if it is
        // reachable.
        Flowable observedAccountEvents = new FlowableFilter<>(accountEvents, enabledFilter).observeOn(scheduler);
        final class ServiceRemovedCallback extends Lambda implements Function1 {
            ServiceRemovedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                AccountSettingUpdate update = (AccountSettingUpdate) o;
                ServiceReachability owner = ServiceReachability.this;
                Service service = update.service;
                if (service != null) {
                    boolean removed;
                    synchronized (owner.reachableServices) {
                        removed = owner.reachableServices.remove(service);
                    }
                    if (removed) {
                        owner.notifyChanged();
                    }
                    ServiceReachability.scheduleCheck(owner);
                }
                return Unit.INSTANCE;
            }
        }
        ServiceRemovedCallback serviceRemovedCallback = new ServiceRemovedCallback();
        this.accountSubscription = (LambdaSubscriber) observedAccountEvents.subscribe(new CallbackAdapter(serviceRemovedCallback, 1));
        // The first check; it is skipped while no AppContainer instance exists.
        ServiceReachability.scheduleCheck(this);
    }

    public final void addReachableGroups(List<Service> result, Map<String, List<Service>> branch, boolean forceCheck) {
        for (List<Service> services : branch.values()) {
            Service service = services.get(0);
            // One probe per server group, using its first member with a 3000 ms timeout. The whole
            // group is then added, or none of it.
            boolean reachable = reachabilityService.isOnline(service, 3000);
            if (forceCheck) {
                if (reachable) {
                    result.addAll(services);
                }
            } else {
                // Recently updated groups are kept even if the check fails
                boolean isCurrent = Math.abs(service.lastUpdated - System.currentTimeMillis()) <= 300000;
                if (isCurrent || reachable) {
                    result.addAll(services);
                }
            }
        }
    }

    public final void addToGroup(Map<String, List<Service>> map, String serverId, Service s) {
        // Inactive services are never grouped. LinkedList keeps insertion order, so the first
        // active service seen is the one probed.
        if (s.active) {
            if (!map.containsKey(serverId)) {
                map.put(serverId, new LinkedList<>());
            }
            List<Service> list = map.get(serverId);
            if (list != null) {
                list.add(s);
            }
        }
    }

    public final void forceRefresh() {
        // The task also zeroes this when forced; setting it here affects readers before the task
        // runs.
        lastCheckTime = 0L;
        if (AppContainer.getExistingInstance() != null) {
            executor.execute(new ReachabilityCheckTask(this, true));
        }
    }

    /** Same as getReachableServices(sortByPriority). */
    public final List getServices(boolean sortByPriority) {
        return getReachableServices(sortByPriority);
    }

    public final List getReachable() {
        return getReachableServices(true);
    }

    public final List getReachableServices(boolean sortByPriority) {
        ArrayList result;
        synchronized (reachableServices) {
            // Filtering below works on this copy, so the shared list is not held locked during it.
            result = new ArrayList(reachableServices);
        }
        List<Service> all = serviceManager.getAll();
        int i3 = 0;
        int position = 0;
        boolean offlineReachableExists = false;
        boolean removed = false;
        // Drops services that are no longer registered
        while (position < result.size()) {
            Service next = (Service) result.get(position);
            if (!all.contains(next)) {
                result.remove(position);
                removed = true;
                continue;
            }
            // Records whether any registered service left in the copy has the offline flag.
            offlineReachableExists |= next.offline;
            position++;
        }
        if (removed) {
            // A vanished service triggers a check only when the last update is more than five
            // minutes old.
            refreshIfStale();
        }
        // This filters rather than sorts. If any service with the offline flag remains, the others
        // are dropped: [A(offline), B] becomes [A], while [B] alone stays [B].
        if (sortByPriority && offlineReachableExists && !result.isEmpty()) {
            while (i3 < result.size()) {
                if (!((Service) result.get(i3)).offline) {
                    result.remove(i3);
                    continue;
                }
                i3++;
            }
        }
        return result;
    }

    public final Service getBestService() {
        List reachableServices = getReachableServices(true);
        // While some primary is reachable, the first service with the offline flag in the filtered
        // list wins.
        if (hasReachablePrimary()) {
            for (Object element : reachableServices) {
                Service it = (Service) element;
                if (it.offline) {
                    return it;
                }
            }
        }
        Service defaultService = serviceManager.getDefault();
        Service latestService = serviceManager.getLatest();
        // With nothing reachable: the default, or the latest by id when there is no default.
        // Otherwise the default if it is reachable, else the latest if it is reachable, else the
        // first reachable service.
        return reachableServices.isEmpty() ? defaultService == null ? latestService : defaultService : kotlin.collections.CollectionsKt.contains(reachableServices, defaultService) ? defaultService : !kotlin.collections.CollectionsKt.contains(reachableServices, latestService) ? (Service) reachableServices.get(0) : latestService;
    }

    public final boolean hasReachablePrimary() {
        for (Service it : serviceManager.getAll()) {
            if (it.offline) {
                // A primary is a service with the offline flag set, optOut clear, and present in
                // the reachable list.
                Service service2 = !it.optOut && isReachable(it) ? it : null;
                if (service2 != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasPendingSwitch() {
        // True when connected, something is reachable, no primary is reachable, and the default
        // service exists and is active.
        if (NetworkUtils.isConnected() && !getReachableServices(false).isEmpty() && !hasReachablePrimary() && serviceManager.getDefault() != null) {
            Service defaultService = serviceManager.getDefault();
            return defaultService != null && defaultService.active;
        }
        return false;
    }

    /** True when the manager holds more than one service. */
    public final boolean isMultiService() {
        return serviceManager.getAll().size() > 1;
    }

    /**
     * Custom analytics profiles are fetched from the default service (v1/analyticprofiles), so
     * they are used only while that service is reachable.
     */
    public final boolean isCustomProfilesEnabled() {
        return isReachable();
    }

    /** Services are picked automatically while a primary service is reachable. */
    public final boolean isAutoSelectEnabled() {
        return hasReachablePrimary();
    }

    /** The default service passes isReachable; false when there is no default service. */
    public final boolean isReachable() {
        Service service = serviceManager.getDefault();
        return service != null && isReachable(service);
    }

    public final boolean isReachable(Service service) {
        synchronized (reachableServices) {
            // An empty list gives false; otherwise membership uses Service equality.
            if (!reachableServices.isEmpty()) {
                if (kotlin.collections.CollectionsKt.contains(reachableServices, service)) {
                    return true;
                }
            }
            return false;
        }
    }

    public final Disposable subscribe(ReachabilityListener listener) {
        Disposable disposable;
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (statusSubject) {
            // The lock serializes subscribers. The first one triggers a staleness check so it does
            // not receive an old list.
            if (!statusSubject.hasObservers()) {
                refreshIfStale();
            }
            // Snapshots arrive on the Android main thread; the caller must dispose the returned
            // subscription.
            disposable = statusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(listener);
        }
        return disposable;
    }

    /**
     * Whether searches can go to the server: isOffline() (despite its name) reports true exactly
     * when the device is connected and the deciding service is reachable.
     */
    public final boolean isOnline() {
        return isOffline();
    }

    /**
     * Whether feedback should carry the log file itself instead of a link to an uploaded copy:
     * true when no upload can be made now (isOnline() is false).
     */
    public final boolean shouldAttachLogs() {
        return !isOnline();
    }

    /** Whether server requests can be made now: the same answer as isOnline(). */
    public final boolean isEnabled() {
        return isOnline();
    }

    public final boolean isOffline() {
        if (!NetworkUtils.isConnected()) {
            // With no connectivity the answer is false, whatever the list holds.
            return false;
        }
        Iterator iterator = getReachableServices(false).iterator();
        if (iterator.hasNext()) {
            Service first = (Service) iterator.next();
            // The first reachable service in copy order decides: the result is true when its
            // offline flag is clear.
            return !(first != null && first.offline);
        }
        // With no reachable service, the default's membership in the list decides if services
        // exist; the device-level flag decides if none do.
        return !serviceManager.getAll().isEmpty() ? isReachable(serviceManager.getDefault()) : reachable;
    }

    public final List<Service> sortByPreference(List<Service> list, Service preferredService) {
        List all = getReachableServices(false);
        if (preferredService != null && !list.contains(preferredService)) {
            // The preferred service is appended when it is missing, so it is always in the
            // returned list.
            list.add(preferredService);
        }
        // The sort is in place on the caller's list, using a comparator built from the reachable
        // services.
        kotlin.collections.CollectionsKt.sortWith(list, new ServiceComparator(all));
        if (preferredService == null || !all.contains(preferredService)) {
            return list;
        }
        list.remove(preferredService);
        // The preferred service is moved to the front only when it is reachable.
        list.add(0, preferredService);
        return list;
    }

    public final void refreshIfStale() {
        // More than 300000 ms (five minutes) since the last update counts as stale; the initial 0
        // always does.
        boolean stale = Math.abs(System.currentTimeMillis() - lastUpdateTime) > 300000;
        if (stale) {
            ServiceReachability.scheduleCheck(this);
        }
    }

    public final List getReachableSorted() {
        return getReachableServices(true);
    }

    /**
     * A copy of reachableServices taken under its lock is passed. Any Throwable is logged and returned
     * as a failure value instead of thrown.
     */
    public final Object notifyChanged() {
        Object result;
        try {
            List<Service> snapshot;
            synchronized (reachableServices) {
                snapshot = new ArrayList<Service>(reachableServices);
            }
            statusSubject.onNext(snapshot);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (error != null) {
            Log2.logger.exception(error);
        }
        return result;
    }

    public static void scheduleCheck(ServiceReachability serviceReachability) {
        // Skipped when no AppContainer instance exists, so no check runs before the container is
        // set up.
        if (AppContainer.getExistingInstance() != null) {
            serviceReachability.executor.execute(new ReachabilityCheckTask(serviceReachability, false));
        }
    }

    /**
     * Receives each snapshot list published by notifyChanged.
     */
    public interface ReachabilityListener extends io.reactivex.functions.Consumer<List<? extends Service>> {
    }
}
