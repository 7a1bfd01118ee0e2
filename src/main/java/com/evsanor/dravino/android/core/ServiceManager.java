/*
 * Keeps the app's services in memory, keyed by name. They are loaded once, in the constructor,
 * from the "services" database table, with url, opt-out and offline flags read from the "services"
 * shared preferences. Lookups by name hit the map; lookups by id scan its values. getAll returns a
 * new list copy on each call. The pickers choose a service by the offline and optOut flags,
 * account type, id order and single-service mode. remove2 clears a service from the map,
 * preferences and database and posts an AccountSettingUpdate; serviceKeysHash is rebuilt after the
 * load and after each removal.
 */
package com.evsanor.dravino.android.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

import cache.SubscriptionCache;

import com.evsanor.dravino.android.view.model.UserInfo;

import app.access.DatabaseHelper;

import app.config.AppConfig;
import app.config.DeviceIdentifier;

import db.BaseDbAdapter;

import lanlerix.IxnoTorManager;

import app.events.EventBus;

import app.events.AccountSettingUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.Log2;

public final class ServiceManager {

    public static final Companion companion = new Companion();

    /**
     * A later row with the same name replaces an earlier one. HashMap order is unspecified, so
     * every "first match" below depends on it.
     */
    public final HashMap<String, Service> services;

    /**
     * Set by remove2 to the service it last removed; it stays unchanged when the name was unknown.
     */
    public Service lastRemovedService;

    /**
     * Comma-separated names of all services in map order, rebuilt by updateKeysHash.
     */
    public String serviceKeysHash;

    public final Context context;

    public final DeviceIdentifier generalInfo;

    public final AppConfig appConfiguration;

    public final SubscriptionCache subscriptionsCache;

    public static final class Companion {
        // Sum of the service ids, used as a cheap fingerprint of a set of services
        public final long sumIds(List<Service> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            // An empty list gives 0. The sum is a plain long and wraps on overflow.
            long result = 0;
            for (Service service : list) {
                result += service.id;
            }
            return result;
        }
    }

    public ServiceManager(Context context, DatabaseHelper db, DeviceIdentifier generalInfo, AppConfig appConfiguration, SubscriptionCache subscriptionsCacheDataSource) {
        Cursor c;
        Throwable th;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(subscriptionsCacheDataSource, "subscriptionsCacheDataSource");
        this.context = context;
        this.generalInfo = generalInfo;
        this.appConfiguration = appConfiguration;
        subscriptionsCache = subscriptionsCacheDataSource;
        services = new HashMap<>();
        c = BaseDbAdapter.query(db.getDatabase(), "services", null, null, null, null);
        // A null cursor leaves the map empty, but serviceKeysHash is still set, to an empty
        // string.
        if (c == null) {
            updateKeysHash();
            return;
        }
        th = null;
        try {
            int id = c.getColumnIndex("id");
            int name = c.getColumnIndex("name");
            int displayName = c.getColumnIndex("display_name");
            int login = c.getColumnIndex("client_name");
            int password = c.getColumnIndex("url");
            int host = c.getColumnIndex("application_url");
            int email = c.getColumnIndex("user_name");
            int phone = c.getColumnIndex("activation_number");
            int accountType = c.getColumnIndex("activation_type");
            int activationId = c.getColumnIndex("activation_id");
            int token = c.getColumnIndex("online_view_url");
            int subtitle = c.getColumnIndex("logon_name");
            int title = c.getColumnIndex("full_name");
            int userInfo = c.getColumnIndex("user_info");
            int enc = c.getColumnIndex("photo_url");
            int lastSyncTime = c.getColumnIndex("account_number");
            while (c.moveToNext()) {
                Service s = new Service();
                s.id = c.getLong(id);
                String string = c.getString(name);
                // name and activation_id must be non-null. A null here throws, which ends the
                // whole load once the cursor is closed.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                s.name = string;
                s.displayName = c.getString(displayName);
                s.login = c.getString(login);
                s.password = c.getString(password);
                s.host = c.getString(host);
                s.email = c.getString(email);
                s.phone = c.getString(phone);
                // An activation_type of 1 means RegisteredUser; any other value, 0 included, means
                // DeviceAccount.
                s.accountType = c.getInt(accountType) == 1 ? Service.AccountType.RegisteredUser : Service.AccountType.DeviceAccount;
                String string2 = c.getString(activationId);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                s.activationId = string2;
                s.token = c.getString(token);
                // Preference keys are the service name plus a suffix; a service named "news" reads
                // "news_url", "news_optout" and "news_offline".
                s.setUrl(context.getSharedPreferences("services", 0).getString(s.getName() + "_url", null));
                s.setOptOut(context.getSharedPreferences("services", 0).getBoolean(s.getName() + "_optout", false));
                s.setOffline(context.getSharedPreferences("services", 0).getBoolean(s.getName() + "_offline", false));
                s.subtitle = c.getString(subtitle);
                s.title = c.getString(title);
                s.userInfo = new UserInfo(c.getString(userInfo));
                s.region = c.getString(enc);
                try {
                    s.lastSyncTime = c.getLong(lastSyncTime);
                } catch (Exception ex) {
                    Log2.logger.exception(ex);
                    // A failed read marks the sync time as -1, and the row is still loaded.
                    s.lastSyncTime = -1;
                }
                // In single-service mode every service is dirty; otherwise only the one whose name
                // equals generalInfo.serviceName, ignoring case.
                s.dirty = this.appConfiguration.appMode.singleServiceMode || kotlin.text.StringsKt.equals(generalInfo.serviceName, s.getName(), true);
                services.put(s.getName(), s);
            }
        } catch (Throwable err) {
            th = err;
            // The error is kept so that closeFinally can attach a close failure to it. The cursor
            // is closed on every path.
            throw err;
        } finally {
            kotlin.io.CloseableKt.closeFinally(c, th);
        }
        updateKeysHash();
    }

    public final void updateKeysHash() {
        // A limit of -1 means no truncation; services "a" and "b" give "a, b" in map order.
        serviceKeysHash = kotlin.collections.CollectionsKt.joinToString(getAll(), ", ", "", "", -1, "...", KeySelector.INSTANCE);
    }

    public final Service get(String id) {
        return services.get(id);
    }

    public final Service getOrDefault(String id) {
        // Unknown or null names fall back to getDefault, so the result is null only when
        // getDefault also finds nothing.
        Service service = get(id);
        if (service != null) {
            return service;
        }
        return getDefault();
    }

    /** The services signed in with a device (guest) account rather than a registered user. */
    public final List<Service> getGuestServices() {
        List<Service> guests = new ArrayList<>();
        for (Service service : getAll()) {
            if (service.accountType == Service.AccountType.DeviceAccount) {
                guests.add(service);
            }
        }
        return guests;
    }

    public final Service getDefault() {
        Object obj;
        // With no services there is no default, whatever the mode.
        if (size() == 0) {
            return null;
        }
        if (appConfiguration.appMode.singleServiceMode) {
            Collection<Service> values = services.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            // In single-service mode the first map value wins, whatever its flags.
            obj = kotlin.collections.CollectionsKt.first(values);
        } else {
            Iterator<Service> iterator = getAll().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                obj = iterator.next();
                Service it = (Service) obj;
                // Otherwise the first service with the offline flag set and optOut clear is
                // chosen; failing that, the one named generalInfo.serviceName, which may be null.
                if (!it.optOut && it.offline) {
                    break;
                }
            }
            if (obj == null) {
                obj = get(generalInfo.serviceName);
            }
        }
        return (Service) obj;
    }

    /**
     * The service the app works with now: the same choice as getPreferredAvailable.
     */
    public final Service getCurrentService() {
        return getPreferredAvailable();
    }

    /**
     * Same as getCurrentService.
     */
    public final Service getActiveService() {
        return getCurrentService();
    }

    /** The account of the active profile: the active service. */
    public final Service getActiveProfile() {
        return getActiveService();
    }

    /** Same as getActiveService. */
    public final Service getService() {
        return getActiveService();
    }

    /**
     * The primary service: the one getDefault picks.
     */
    public final Service getPrimary() {
        return getDefault();
    }

    /**
     * Makes the named service the one the app works with: it is activated, and with notify the
     * change is posted as an AccountSettingUpdate. Nothing happens for an unknown name.
     */
    public final void switchService(String name, boolean notify) {
        Service s = get(name);
        if (s == null) {
            return;
        }
        s.activate();
        if (notify) {
            EventBus.INSTANCE.post(new AccountSettingUpdate(s, true));
        }
    }

    /**
     * Looks a service up by its name; a null or unknown name (an issue or channel article without
     * one) gives the default service, as its callers use the result without a check.
     */
    public final Service getService(String name) {
        return getOrDefault(name);
    }

    /**
     * Unlike getService(String), this returns null for an unknown name.
     */
    public final Service findService(String name) {
        return get(name);
    }

    /** Same as getService(name). */
    public final Service getServiceByName(String name) {
        return get(name);
    }

    /** Looks a service up by its id; null when there is none. */
    public final Service getService(long id) {
        return findById(id);
    }

    /**
     * A null id gives null.
     */
    public final Service findService(Long id) {
        return findById(id);
    }

    /**
     * A copy of all services, as getAll.
     */
    public final List<Service> getServices() {
        return getAll();
    }

    public final int getServiceCount() {
        return size();
    }

    public final Service getLatest() {
        Object obj = null;
        Iterator iterator = getAll().iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Service it = (Service) next;
            Service service = (Service) obj;
            // The service with the largest id wins; on equal ids the first in map order stays. The
            // result is null when there are no services.
            if (service == null || service.id < it.id) {
                obj = next;
            }
        }
        return (Service) obj;
    }

    public final boolean hasOfflineService() {
        for (Service it : getAll()) {
            // True when some registered-user service has its offline flag false.
            if (it.isRegisteredUser() && !it.offline) {
                return true;
            }
        }
        return false;
    }

    public final List<Service> getAll() {
        // Changes to the returned list do not touch the map.
        return new ArrayList<>(services.values());
    }

    public final List<Service> getEnabled() {
        Iterable<Service> all = getAll();
        ArrayList destination = new ArrayList<>();
        for (Object element : all) {
            // Keeps only services whose offline flag is set.
            if (((Service) element).offline) {
                destination.add(element);
            }
        }
        return destination;
    }

    public final Service getPreferredAvailable() {
        Object first;
        Service service = null;
        Iterator<Service> iterator = getAll().iterator();
        while (iterator.hasNext()) {
            Service next = iterator.next();
            if (!next.optOut && next.offline) {
                service = next;
                break;
            }
        }
        Service firstService = service;
        // Outside single-service mode, getDefault picks the same first match from the same map
        // order, so the result differs from it only in single-service mode or when no match
        // exists. When auto-select is off, getDefault always decides.
        if (AppContainer.getExistingInstance().getServiceFactory().isAutoSelectEnabled() && firstService != null) {
            first = firstService;
        } else {
            first = getDefault();
        }
        return (Service) first;
    }

    public final int size() {
        return services.size();
    }

    public final void remove2(String id, boolean notify) {
        // id is the name key here. The map and hash are updated even if no service has that name.
        Service s = services.get(id);
        services.remove(id);
        updateKeysHash();
        // Only the _url and _optout keys are removed here.
        context.getSharedPreferences("services", 0).edit().remove(id + "_url").remove(id + "_optout").apply();
        if (s != null) {
            SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
            if (db != null) {
                try {
                    // The row is matched by the service's numeric id used as ROWID.
                    db.delete("services", "ROWID=?", new String[]{String.valueOf(s.id)});
                } catch (Exception e) {
                    // A delete failure is logged, and the remaining cleanup still runs.
                    Log2.logException(e);
                }
            }
            IxnoTorManager.removeService(s);
            subscriptionsCache.evict(s);
            lastRemovedService = s;
            // The event's enabled value is notify. ServiceReachability reacts only to enabled
            // updates, so a removal without notify leaves its list alone until the next check.
            EventBus.INSTANCE.post(new AccountSettingUpdate(s, notify));
        }
    }

    public final Service findById(Long id) {
        Object obj;
        if (id == null) {
            return null;
        }
        // Linear scan: the first service with a matching id wins, and no match gives null.
        Iterator<Service> iterator = services.values().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            Service p = (Service) obj;
            if (id.longValue() == p.id) {
                break;
            }
        }
        return (Service) obj;
    }
}
