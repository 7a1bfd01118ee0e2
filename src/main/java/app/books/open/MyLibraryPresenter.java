/*
 * Backs the library screen for a host activity. It binds a service client whose callback is an
 * item cache of weakly held row views. It listens on the event bus for library refresh and change
 * events on the main thread. It opens or downloads newspaper issues. Because the constructor binds
 * and subscribes at once, release must be called to cancel both subscriptions, message the
 * service, unbind and drop the client. Order callbacks such as CatalogRequestCallback reach back
 * through addToLibrary and host.
 */
package app.books.open;

import android.os.Message;
import android.os.RemoteException;
import android.util.SparseArray;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import app.callbacks.ErrorConsumer;
import app.callbacks.TaskConsumer;
import app.di.AppContainer;
import app.di.ErrorHandler;
import app.events.EventBus;
import app.handlers2.IdleTimeoutActivity;
import app.issue2.Issue;
import app.issue2.MyLibrary;
import app.libraryviews.LibraryItemView;
import app.notification.ServiceClient;
import navigation.PageController;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyLibraryPresenter {
    /**
     * The activity that runs Wi-Fi-checked downloads, receives open requests and supplies the
     * router fragment for navigation.
     */
    public IdleTimeoutActivity host;
    public ServiceClient serviceClient;
    /**
     * Created in the constructor and installed as the service client's callback.
     */
    public ItemCache itemCache;
    public io.reactivex.internal.subscribers.LambdaSubscriber bookSubscription, issueSubscription;

    public final class ItemCache implements ServiceClient.Callback {
        /**
         * Keyed by each view's hashCode, so a later put for the same view replaces its entry.
         * Views are held weakly, so a cached entry does not keep its view reachable.
         */
        public final SparseArray<CachedItem> items = new SparseArray<>();

        public final class CachedItem {
            public final WeakReference<LibraryItemView> itemRef;

            public CachedItem(LibraryItemView itemView) {
                this.itemRef = new WeakReference<>(itemView);
            }
        }
    }

    public MyLibraryPresenter(IdleTimeoutActivity idleTimeoutActivity) {
        this.host = idleTimeoutActivity;
        new androidx.collection.LruCache<>(20);
        this.serviceClient = new ServiceClient(idleTimeoutActivity);
        ItemCache itemCache2 = itemCache = new ItemCache();
        ServiceClient client = this.serviceClient;
        client.callback = itemCache2;
        client.bind();
        // Both subscriptions are kept so release() can cancel them. Refresh errors are logged
        // under MyLibraryController; change errors go to ErrorHandler.RX.
        this.issueSubscription = (io.reactivex.internal.subscribers.LambdaSubscriber) EventBus.INSTANCE.observe(MyLibrary.LibraryRefreshEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorConsumer(this, 1), LibraryErrorConsumer.MY_LIBRARY_ERROR);
        this.bookSubscription = (io.reactivex.internal.subscribers.LambdaSubscriber) EventBus.INSTANCE.observe(MyLibrary.LibraryChangedEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TaskConsumer(this, 1), ErrorHandler.RX);
    }

    /**
     * Tracks a row only when its issue is neither fully loaded nor partial. A null wrapper or a
     * null issue is ignored.
     */
    public final void trackItem(LibraryItemWrapper libraryItemWrapper, LibraryItemView itemView) {
        if (libraryItemWrapper != null) {
            Issue item = libraryItemWrapper.item;
            if (item != null && !item.isFullyLoaded() && !item.isPartial()) {
                this.itemCache.items.put(itemView.hashCode(), this.itemCache.new CachedItem(itemView));
            }
        }
    }

    /**
     * i selects the mode. With 2, an existing, visible library issue that is not fully loaded is
     * resumed instead of opened. Any other value, or no such issue, builds an open request when a
     * date is given. A null date never finds an issue, so it does nothing at all.
     */
    public final void openNewspaper(Publication2 publication2, Date date, Service service, int i, boolean keepScreenOn, boolean purchased, boolean noDownload) {
        Issue issue;
        if (date == null) {
            issue = null;
        } else {
            issue = AppContainer.getExistingInstance().getStoreService().findByIssuePrefixAndDate(publication2.cid, date);
        }
        if (i == 2 && issue != null && issue.serialId != 0 && !issue.hidden && !issue.deleted && !issue.isFullyLoaded()) {
            // With noDownload set, the matching issue is left untouched and nothing is opened
            // either.
            if (!noDownload) {
                // An issue that needs sync only has its in-progress flag cleared. Otherwise the
                // download toggle runs behind the host's Wi-Fi check.
                if (issue.isNeedsSync()) {
                    issue.setDownloadInProgress(false);
                } else {
                    this.host.runWithWifiCheck(new ClickableTask(issue, 0), issue);
                }
            }
        } else if (date == null) {
        } else {
            NewspaperInfo newspaperInfo = new NewspaperInfo();
            newspaperInfo.cid = publication2.cid;
            newspaperInfo.issueDate = date;
            newspaperInfo.serviceName = service != null ? service.getName() : null;
            newspaperInfo.scheduleType = publication2.getScheduleType();
            IssueOpenController.OpenOptions request = new IssueOpenController.OpenOptions(newspaperInfo);
            request.allowOpen = keepScreenOn;
            // For example, keepScreenOn true with i = 1 makes allowOpen and downloadOnly both true
            // and forceRefresh false. OpenNewspaperCallback then opens the issue after the order.
            // i = 0 also sets forceRefresh.
            request.downloadOnly = keepScreenOn && i != 2;
            request.forceRefresh = i == 0;
            request.purchased = purchased;
            OpenNewspaperHelper.openNewspaperRequest(this.host, request, null);
        }
    }

    /**
     * Each step checks for null, and the client is nulled at the end. A second call therefore
     * skips the unbind part.
     */
    public final void release() {
        OpenNewspaperHelper.dispose();
        io.reactivex.internal.subscribers.LambdaSubscriber bookSub = this.bookSubscription;
        if (bookSub != null) {
            io.reactivex.internal.subscriptions.SubscriptionHelper.cancel(bookSub);
        }
        io.reactivex.internal.subscribers.LambdaSubscriber issueSub = this.issueSubscription;
        if (issueSub != null) {
            io.reactivex.internal.subscriptions.SubscriptionHelper.cancel(issueSub);
        }
        ServiceClient client = this.serviceClient;
        if (client != null) {
            // Detaching the callback first leaves the cache unreachable from the client for the
            // rest of teardown.
            client.callback = null;
            if (client.bound) {
                if (client.serviceMessenger != null) {
                    // A failed send is logged, and unbinding still goes ahead.
                    try {
                        Message obtain = Message.obtain(null, 2);
                        obtain.replyTo = client.replyMessenger;
                        client.serviceMessenger.send(obtain);
                    } catch (RemoteException e) {
                        timber.log.Timber.Forest.e(e);
                    }
                }
                try {
                    client.context.unbindService(client.connection);
                } catch (Exception e2) {
                    timber.log.Timber.Forest.e(e2);
                }
                // bound is cleared even when unbindService throws, because that error is only
                // logged.
                client.bound = false;
            }
            this.serviceClient = null;
        }
    }

    public final void addToLibrary(String title, String cid, Date date, Service service) {
        // The date is formatted as yyyyMMdd in the US locale, so the digits do not change with the
        // device locale. A null service or date throws here.
        AppContainer.getExistingInstance().getNavigationController().openPublicationDetails(PageController.findRouterFragment(this.host), title, cid, new SimpleDateFormat("yyyyMMdd", Locale.US).format(date), service.getName());
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onDataChanged() {
    }
}
