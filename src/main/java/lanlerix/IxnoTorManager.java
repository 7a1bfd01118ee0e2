/*
 * Keeps the device's stored subscription list in step with the services and exposes it through a
 * BehaviorSubject. All state is static: the order API, the service manager, the user settings used
 * for the badge, the subject, and the subscription table adapter. A refresh takes a snapshot of
 * the stored rows, changes orders on the server, reloads the rows, updates the badge from the
 * before and after lists, and posts the result to the main thread. The field initializers and the
 * static block call AppContainer.getExistingInstance(), so the container must exist before this
 * class is first used.
 */
package lanlerix;

import android.database.Cursor;
import android.os.AsyncTask;

import app.access.Resource;
import app.config.AppSettings;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.net.exception.ResponseException;

import db.BaseDbAdapter;

import device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import logging.Log2;

import model.SubscriptionItem;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.BehaviorSubject;

import tasks.SubscriptionsUpdateRunnable;

public final class IxnoTorManager {
    public static IxnoTorApi ixnoTor = new IxnoTorApi();
    public static AppSettings badge;
    public static ServiceManager serviceManager;
    /**
     * Starts as Idle, so the subject holds a value before any loading update reads it.
     */
    public static BehaviorSubject<Resource<List<SubscriptionItem>>> subscriptionsSource = BehaviorSubject.createDefault(new Resource.Idle<>());
    public static SubscriptionDatabase subscriptionDb = new SubscriptionDatabase(AppContainer.getExistingInstance().databaseHelper);

    /**
     * Receives the refresh outcome on the main thread. onError gets the ResponseException message,
     * and onSuccess is called otherwise.
     */
    public interface RefreshCallback {
        void onError(String message);

        void onSuccess();
    }

    static {
        AppContainer existingInstance = AppContainer.getExistingInstance();
        serviceManager = existingInstance.getServiceManager();
        badge = AppContainer.getExistingInstance().getUserSettings();
    }

    /**
     * Deletes the order on the server first, and only if that call returns is the local row
     * removed. A failed local delete is only logged and still returns true; a server failure
     * returns false and keeps the row. removeParent is also passed as withSupplements, and it
     * triggers a background refetch.
     */
    public static boolean cancelSubscription(SubscriptionItem subscriptionItem, boolean removeParent, boolean ignore) {
        try {
            ixnoTor.deleteOrder(serviceManager.get(subscriptionItem.serviceName), subscriptionItem.id, subscriptionItem.cid, removeParent, ignore);
            subscriptionDb.getClass();
            try {
                subscriptionDb.databaseHelper.getWritableDatabase().delete("subscriptions", "id = " + subscriptionItem.id, null);
            } catch (Exception e) {
                Log2.logError(e);
            }
            if (removeParent) {
                // The refetch result is not awaited. The callback ignores both outcomes, so an
                // error does not propagate.
                observeSubscriptions().subscribe((subscriptions, error) -> { });
            }
            return true;
        } catch (Exception exception) {
            Log2.logError(exception);
            return false;
        }
    }

    /**
     * Returns the first stored row with this cid for the service, or null when the service is null
     * or no row matches. A null service skips the query, and readSubscriptions turns the null
     * cursor into null.
     */
    public static SubscriptionItem findSubscription(String cid, Service service) {
        subscriptionDb.getClass();
        List<SubscriptionItem> list = null;
        Cursor cursor = service == null ? null : BaseDbAdapter.query(subscriptionDb.databaseHelper.getWritableDatabase(), "subscriptions", null, "CID=? AND SERVICE_NAME=?", new String[]{cid, service.getName()}, null);
        List<SubscriptionItem> subscriptions = readSubscriptions(cursor);
        if (subscriptions != null && !((ArrayList) subscriptions).isEmpty()) {
            list = subscriptions;
        }
        if (list == null) {
            return null;
        }
        return (SubscriptionItem) ((ArrayList) list).get(0);
    }

    /**
     * Drops the stored auto-delivery rows of a removed service. A failure is only logged.
     */
    public static void removeService(Service service) {
        try {
            subscriptionDb.deleteByService(service);
        } catch (Exception e) {
            Log2.logError(e);
        }
    }

    /**
     * Nothing runs until the Single is subscribed; each subscription then runs a full
     * FetchSubscriptionsTask on the io scheduler.
     */
    public static Single<List<SubscriptionItem>> observeSubscriptions() {
        return Single.fromCallable(FetchSubscriptionsTask.fetchTask).subscribeOn(Schedulers.io());
    }

    /**
     * Maps each cursor row to a SubscriptionItem by column name and closes the cursor even if
     * reading throws. A null cursor gives null, and an empty cursor gives an empty list.
     */
    public static List<SubscriptionItem> readSubscriptions(Cursor cursor) {
        ArrayList arrayList;
        if (cursor == null) {
            return null;
        }
        try {
            int columnIndex = cursor.getColumnIndex("id");
            int columnIndex2 = cursor.getColumnIndex("service_name");
            int columnIndex3 = cursor.getColumnIndex("cid");
            int columnIndex4 = cursor.getColumnIndex("title");
            int columnIndex5 = cursor.getColumnIndex("country");
            int columnIndex6 = cursor.getColumnIndex("language");
            arrayList = new ArrayList();
            while (cursor.moveToNext()) {
                arrayList.add(new SubscriptionItem(cursor.getLong(columnIndex), cursor.getString(columnIndex2), cursor.getString(columnIndex3), cursor.getString(columnIndex4), cursor.getString(columnIndex5), cursor.getString(columnIndex6)));
            }
        } finally {
            cursor.close();
        }
        return arrayList;
    }

    public static List<SubscriptionItem> loadSubscriptions() {
        SubscriptionDatabase subscriptionDatabase = subscriptionDb;
        return readSubscriptions(BaseDbAdapter.query(subscriptionDatabase.databaseHelper.getWritableDatabase(), "subscriptions", null, null, null, null));
    }

    /**
     * Replaces an order: it cancels any stored subscription with this cid on the service, then
     * creates a new order when createOrder is set. The work runs on the AsyncTask thread pool, and
     * onPostExecute calls the callback on the main thread. Only a ResponseException from addOrder
     * reaches onError, and in that case the badge and list are not updated here.
     */
    public static void refreshSubscriptions(String cid, boolean removeParent, boolean createOrder, boolean includeSupplements, Service service, RefreshCallback refreshCallback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                DeviceUtils.getMainHandler().post(LoadingStateRunnable.showLoading);
                BehaviorSubject<Resource<List<SubscriptionItem>>> behaviorSubject = IxnoTorManager.subscriptionsSource;
                Resource resource = (Resource) behaviorSubject.getValue();
                Objects.requireNonNull(resource);
                // Also emits loading directly from the worker thread, so the subject enters the
                // loading state without waiting for the posted runnable.
                behaviorSubject.onNext(Resource.loadingOf$default(resource, null, false, 3, null));
                // A snapshot taken before any change; updateBadge uses it to detect a first
                // subscription.
                List<SubscriptionItem> loadSubscriptions = IxnoTorManager.loadSubscriptions();
                SubscriptionItem findSubscription = IxnoTorManager.findSubscription(cid, service);
                if (findSubscription != null) {
                    IxnoTorManager.cancelSubscription(findSubscription, removeParent, false);
                }
                if (createOrder) {
                    try {
                        IxnoTorApi ixnoTorApi = IxnoTorManager.ixnoTor;
                        ixnoTorApi.addOrder(cid, includeSupplements, service);
                    } catch (ResponseException e) {
                        Log2.logError(e);
                        return e.getMessage();
                    }
                }
                List<SubscriptionItem> loadSubscriptions2 = IxnoTorManager.loadSubscriptions();
                IxnoTorManager.updateBadge(loadSubscriptions, loadSubscriptions2);
                DeviceUtils.getMainHandler().post(new SubscriptionsUpdateRunnable(loadSubscriptions2, 2));
                return null;
            }

            @Override
            protected void onPostExecute(String message) {
                if (message == null) {
                    refreshCallback.onSuccess();
                } else {
                    refreshCallback.onError(message);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Only two cases call setIxnoTor. For example, [] to [a] calls setIxnoTor(true, false), [a] to
     * [] calls setIxnoTor(false, false), and [a] to [a, b] makes no call.
     */
    public static void updateBadge(List<SubscriptionItem> list, List<SubscriptionItem> list2) {
        if (list2.isEmpty()) {
            badge.setIxnoTor(false, false);
        } else if (list.isEmpty() && !list2.isEmpty()) {
            badge.setIxnoTor(true, false);
        }
    }
}
