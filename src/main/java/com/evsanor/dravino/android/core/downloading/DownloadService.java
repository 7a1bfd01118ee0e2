/*
 * Runs issue downloads as an Android bound service. Clients send messages through a Messenger to
 * register, or to start or stop one item, and library, download-event and connectivity streams
 * trigger further work. Start and stop requests travel as DownloadRequest objects and run as tasks
 * on AppExecutor.DEFAULT, reading the library from AppContainer. Single-item starts go to a
 * DownloadQueue, while all-item passes change each issue's own state; onCreate creates that queue,
 * so it must run before any single start.
 */
package com.evsanor.dravino.android.core.downloading;

import strings.StringBuilders;

import app.access.NetworkUtils;
import app.books.open.LibraryItemComparator;
import app.catalog4.CatalogCallbacks;
import app.di.AppContainer;
import handlers.ProgressListener;
import handlers.ErrorConsumers;
import app.issue2.Issue;
import app.issue2.MyLibrary;
import app.notification.CallbackDispatcher;
import notification.DownloadErrors;
import app.notification.DownloadNotifier;
import notification.DownloadQueue;
import app.notification.IssueDownloadEvent;
import notification.LibraryChangedHandler;
import notification.NetworkListener;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.StorageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Log2;

import app.events.EventBus;

import wg.ArticleItem;

public class DownloadService extends Service {
    public static final int DEFAULT_VALUE = 0;
    public CompositeDisposable disposables;
    public DownloadQueue notifier;
    public NetworkListener networkListener;
    /**
     * Holds the reply messengers of registered clients; the handler locks on the list itself when
     * it registers or unregisters one.
     */
    public final ArrayList<Messenger> clients = new ArrayList<>();
    public DownloadNotifier updater = new DownloadNotifier();

    /**
     * Names what to start or stop: one item by id, or the whole library when allItems is true, in
     * which case itemId is never read.
     */
    public static final class DownloadRequest {
        public final long itemId;
        public final boolean allItems;

        public DownloadRequest(long itemId, boolean allItems) {
            this.itemId = itemId;
            this.allItems = allItems;
        }

        public static DownloadRequest forAll() {
            return new DownloadRequest(-2147483648L, true);
        }

        public static DownloadRequest forItem(long itemId) {
            return new DownloadRequest(itemId, false);
        }
    }

    /**
     * Dispatches client messages by what: 1 and 2 add or remove msg.replyTo, 3 and 4 start or stop
     * the item whose id is in arg1, and any other code goes to the default Handler behavior.
     */
    public final class IncomingHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // register a client
                    synchronized (clients) {
                        clients.add(msg.replyTo);
                    }
                    break;
                case 2: // unregister a client
                    synchronized (clients) {
                        clients.remove(msg.replyTo);
                    }
                    break;
                case 3: // download one item
                    // arg1 is an int widened to long, so only ids within int range can be
                    // requested this way.
                    startDownloading(DownloadRequest.forItem(msg.arg1), false);
                    break;
                case 4: // stop one item
                    stopDownloading(DownloadRequest.forItem(msg.arg1));
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Created with the field initializers, so the handler binds to the looper of the thread that
     * constructs the service.
     */
    public final Messenger messenger = new Messenger(new IncomingHandler());

    public final void restartDownloads(boolean startDownloads) {
        // && binds tighter than ||, so a start pass runs when startDownloads is true and either
        // auto-download is on or external storage is both readable and writable; any other case
        // runs a stop pass over all items.
        if (startDownloads && (AppContainer.getExistingInstance().getUserSettings().isAutoDownloadEnabled() ||
                StorageUtils.externalReadable && StorageUtils.externalWritable)) {
            startDownloading(DownloadRequest.forAll(), true);
        } else {
            stopDownloading(DownloadRequest.forAll());
        }
    }

    /**
     * Queues the work on AppExecutor.DEFAULT and returns at once; active is used only in the
     * all-items pass.
     */
    public final void startDownloading(final DownloadRequest request, final boolean active) {
        AppExecutor.DEFAULT.execute(new AppExecutor.CancellableTask() {
            @Override
            public void run() {
                final String message = StringBuilders.newBuilder("startDownloading ")
                        .append(request.allItems ? "All items" : (Object) Long.valueOf(request.itemId))
                        .toString();
                Log2.Tree log = Log2.INSTANCE;
                log.tag("DownloadService");
                log.debug(message);
                if (request.allItems) {
                    MyLibrary library = AppContainer.getExistingInstance().getStoreService();
                    List<Issue> items = library.copyItems();
                    Collections.sort(items, new LibraryItemComparator());
                    for (Issue issue : items) {
                        // instanceof is false for null, so a null issue yields true here and is
                        // then excluded by the null check on the next line.
                        final boolean couldBeDownload = !(issue instanceof ArticleItem) || ((ArticleItem) issue).downloadUrl != null;
                        if (issue != null && !issue.isFullyLoaded() && couldBeDownload) {
                            // When the connection is allowed or the issue is already active, a
                            // running download is refreshed with updateState and an idle one gets
                            // the requested active flag; otherwise startDownload is called.
                            if (isConnectionAllowed() || issue.active) {
                                if (issue.isDownloading())
                                    issue.updateState();
                                else
                                    issue.setActive(active);
                            } else {
                                issue.startDownload();
                            }
                        }
                    }
                } else {
                    MyLibrary library = AppContainer.getExistingInstance().getStoreService();
                    Issue item = library.findByRowId(request.itemId);
                    if (item != null &&
                            (isConnectionAllowed() || item.active)) {
                        item.setProgressListener(new ProgressListener(DownloadService.this, item));
                        // An item with no cacheDir, or whose base directory still exists, is
                        // queued; otherwise it is stopped by its getLastOpened id, the key
                        // stopDownloading matches on, and started again.
                        if (item.cacheDir == null || item.getBaseDir(true).exists()) {
                            notifier.enqueue(item);
                        } else {
                            // Content directory is missing: stop the item and start it again
                            stopDownloading(DownloadRequest.forItem(item.getLastOpened()));
                            item.startDownload();
                        }
                    }
                }
            }
        });
    }

    public static boolean isDownloadable(DownloadService service, Issue issue) {
        // True only when downloads cannot proceed now (no network, or Wi-Fi-only with no Wi-Fi)
        // and the issue is incomplete and needs sync. Example: Wi-Fi-only on mobile data with an
        // unsynced partial issue gives true.
        return (!NetworkUtils.isConnected() || !isConnectionAllowed()) &&
                !issue.isFullyLoaded() && issue.isNeedsSync();
    }

    public static boolean isConnectionAllowed() {
        // False only when the Wi-Fi-only setting is on and the device is not on Wi-Fi.
        return !AppContainer.getExistingInstance().getUserSettings().isWifiOnly() || NetworkUtils.isWifi();
    }

    /**
     * Also runs on AppExecutor.DEFAULT, and both branches end by refreshing download progress
     * through updater.
     */
    public final void stopDownloading(final DownloadRequest request) {
        AppExecutor.DEFAULT.execute(new AppExecutor.CancellableTask() {
            @Override
            public void run() {
                if (request.allItems) {
                    MyLibrary library = AppContainer.getExistingInstance().getStoreService();
                    List<Issue> items = library.copyItems();
                    for (Issue item : items) {
                        // Issues that cannot proceed now but need sync are started again unless
                        // already active; every other issue has its state reset.
                        if (isDownloadable(DownloadService.this, item)) {
                            if (!item.active)
                                item.startDownload();
                        } else {
                            item.resetState();
                        }
                    }
                } else {
                    MyLibrary library = AppContainer.getExistingInstance().getStoreService();
                    long itemId = request.itemId;
                    Issue item = null;
                    // getItems is scanned directly here, so the search holds the shared read lock
                    // and releases it in finally even if the scan throws.
                    MyLibrary.lock.readLock().lock();
                    try {
                        for (Issue issue : (List<Issue>) library.getItems()) {
                            if (issue.getLastOpened().longValue() == itemId) {
                                item = issue;
                                break;
                            }
                        }
                    } finally {
                        MyLibrary.lock.readLock().unlock();
                    }
                    if (item != null && isDownloadable(DownloadService.this, item)) {
                        item.resetState();
                    }
                    // A null item fails instanceof, so an id not found in the library is still
                    // cancelled in the queue by the requested id.
                    if (item instanceof ArticleItem) {
                        notifier.cancelCid(item.getCid());
                    } else {
                        notifier.cancelId(request.itemId);
                    }
                }
                updater.updateDownloadProgress(getBaseContext());
            }
        });
    }


    @Override
    public final void onCreate() {
        Log2.Tree log = Log2.INSTANCE;
        log.tag("DownloadService");
        log.debug("onCreate");
        // The queue must exist before any subscription can trigger a single-item start that
        // enqueues into it.
        notifier = new DownloadQueue();
        disposables = new CompositeDisposable();
        disposables.add(EventBus.INSTANCE
                .observe(MyLibrary.LibraryChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LibraryChangedHandler(this, 0),
                        ErrorConsumers.ON_ERROR));

        disposables.add(EventBus.INSTANCE.observe(IssueDownloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CallbackDispatcher(this, 0),
                        DownloadErrors.HANDLER));

        disposables.add(NetworkUtils.observeConnectivity(new CatalogCallbacks(this, 1)));

        networkListener = new NetworkListener(this);
        // Added here and removed in onDestroy, so the static listener list drops this service when
        // it is destroyed.
        StorageUtils.storageListeners.add(networkListener);
        restartDownloads(NetworkUtils.isConnected());
    }

    @Override
    public final void onDestroy() {
        // Queues a final stop pass over all items before the subscriptions and the storage
        // listener are released.
        stopDownloading(DownloadRequest.forAll());
        disposables.dispose();
        StorageUtils.storageListeners.remove(networkListener);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Clients reach the service only through this messenger's binder, which delivers to
        // IncomingHandler.
        return messenger.getBinder();
    }
}
