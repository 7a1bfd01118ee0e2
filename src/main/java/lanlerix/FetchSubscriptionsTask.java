/*
 * Refreshes the stored subscriptions from every known service and returns the new stored list. It
 * posts a loading state to the main thread and takes a snapshot of the stored rows. For each
 * service it then sends a get-subscriptions request, collects the subscription elements and
 * replaces that service's rows. Last, it updates the badge from the before and after lists and
 * posts the new list to the main thread. A failed request is logged, and that service keeps its
 * old rows while the others continue.
 */
package lanlerix;

import app.catalog6.ServerRequest;

import com.evsanor.dravino.android.core.Service;

import device.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import logging.Log2;

import model.SubscriptionItem;

import tasks.SubscriptionsUpdateRunnable;

public final class FetchSubscriptionsTask implements Callable<List<SubscriptionItem>> {
    /**
     * A single shared instance with no state, used by observeSubscriptions.
     */
    public static final FetchSubscriptionsTask fetchTask = new FetchSubscriptionsTask();

    @Override
    public List<SubscriptionItem> call() {
        SubscriptionDatabase database = IxnoTorManager.subscriptionDb;
        DeviceUtils.getMainHandler().post(LoadingStateRunnable.showLoading);
        // The snapshot is taken before any change so that updateBadge can tell whether the list
        // went from empty to non-empty.
        List<SubscriptionItem> loadSubscriptions = IxnoTorManager.loadSubscriptions();
        Iterator iterator = ((ArrayList) IxnoTorManager.serviceManager.getAll()).iterator();
        while (iterator.hasNext()) {
            Service service = (Service) iterator.next();
            try {
                // A fresh list for each service, filled by the listener while the response is
                // parsed.
                ArrayList arrayList = new ArrayList();
                IxnoTorApi ixnoTorApi = IxnoTorManager.ixnoTor;
                ixnoTorApi.getClass();
                ServerRequest serverRequest = new ServerRequest("get-subscriptions", false);
                serverRequest.extraXml = "<subscription-type>All</subscription-type>";
                serverRequest.responseElement.getChild("subscription").setStartElementListener(new SubscriptionItemListener(service, arrayList));
                serverRequest.sendRequest(service, null, 3000, 30000);
                SubscriptionDatabase subscriptionDatabase = IxnoTorManager.subscriptionDb;
                // The rows are deleted only after the request has returned, so an exception from
                // the request leaves the old rows in place.
                subscriptionDatabase.deleteByService(service);
                subscriptionDatabase.insertAll(arrayList);
            } catch (Exception e) {
                Log2.Logger logger = Log2.logger;
                logger.setTag("IxnoTor");
                logger.logException(e);
            }
        }
        List<SubscriptionItem> loadSubscriptions2 = IxnoTorManager.loadSubscriptions();
        IxnoTorManager.updateBadge(loadSubscriptions, loadSubscriptions2);
        DeviceUtils.getMainHandler().post(new SubscriptionsUpdateRunnable(loadSubscriptions2, 2));
        return loadSubscriptions2;
    }
}
