package com.evsanor.dravino.android.core.ixnotor.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.di.AppContainer;
import app.issue2.Issue;
import app.notification.ContentCache;

import ixnotor.DownloadWorkerTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lanlerix.IxnoTorManager;

import logging.Log2;

import model.SubscriptionItem;

/**
 * The background sync of subscribed titles (IxnoTorScheduler queues it as sync_work): every
 * library item of a subscribed cid that is not fully loaded is downloaded through a
 * DownloadWorkerTask, and the work ends when all of them are loaded, when it is stopped, or after
 * MAX_RUN_MS.
 */
public final class DQSyncWorker extends Worker {
    public static final long MAX_RUN_MS = 30L * 60 * 1000;
    public static final long POLL_MS = 1000L;

    public final ContentCache contentCache = new ContentCache();
    public final ItemCache itemCache = new ItemCache();
    // The cids of the subscriptions, read when the work starts.
    public final Set<String> subscribedCids = new HashSet<>();

    public DQSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Only items of subscribed titles are synced. */
    public final boolean isSyncable(Issue item) {
        synchronized (subscribedCids) {
            return item != null && subscribedCids.contains(item.getCid());
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            List<SubscriptionItem> subscriptions = IxnoTorManager.loadSubscriptions();
            synchronized (subscribedCids) {
                subscribedCids.clear();
                for (SubscriptionItem subscription : subscriptions) {
                    subscribedCids.add(subscription.cid);
                }
            }
            for (Issue item : AppContainer.getExistingInstance().getStoreService().copyItems()) {
                if (isSyncable(item) && !item.isFullyLoaded()) {
                    item.stateController = new DownloadWorkerTask(item, this, context);
                    itemCache.addItem(context, item);
                    item.startDownload();
                }
            }
            long end = System.currentTimeMillis() + MAX_RUN_MS;
            while (!itemCache.isEmpty() && !isStopped() && System.currentTimeMillis() < end) {
                Thread.sleep(POLL_MS);
                itemCache.updateCache(context);
            }
            return itemCache.isEmpty() ? Result.success() : Result.retry();
        } catch (InterruptedException e) {
            return Result.retry();
        } catch (Exception e) {
            Log2.logException(e);
            return Result.failure();
        }
    }

    /** The items this run still downloads; loaded ones drop out on each update. */
    public static final class ItemCache {
        private final List<Issue> items = new ArrayList<>();

        public final synchronized void addItem(Context context, Issue item) {
            if (!items.contains(item)) {
                items.add(item);
            }
        }

        /** Drops the items that are fully loaded. */
        public final synchronized void updateCache(Context context) {
            List<Issue> loaded = new ArrayList<>();
            for (Issue item : items) {
                if (item.isFullyLoaded()) {
                    loaded.add(item);
                }
            }
            items.removeAll(loaded);
        }

        public final synchronized boolean isEmpty() {
            return items.isEmpty();
        }
    }
}
