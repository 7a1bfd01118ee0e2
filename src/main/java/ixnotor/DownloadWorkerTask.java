/*
 * Drives one Issue's download for a DQSyncWorker, whose contentCache and itemCache it updates.
 * onDownloadStart attaches a SyncItemCallback for progress. If the item has no cacheDir, or its
 * base directory already exists, it only adds the item to the content cache. Otherwise it resets
 * syncable items, removes the old cache entry and starts the download. onDownloadStop resets the
 * item and removes its entry too, then installs an ItemDownloadAction as the state controller and
 * refreshes the item cache.
 */
package ixnotor;

import android.content.Context;

import app.notification.ContentCache;

import wg.ArticleItem;

import com.evsanor.dravino.android.core.ixnotor.manager.DQSyncWorker;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.issue2.ItemDownloadAction;
import app.issue2.Issue;
import app.issue2.ViaServiceDownloadAction;

import logging.AppLog;

public final class DownloadWorkerTask extends ViaServiceDownloadAction {
    public final DQSyncWorker service;
    public final Context context;
    public final Issue item;

    @Override
    public final void onDownloadStart() {
        AppLog.Logger logger = AppLog.logger;
        logger.debug("getMyLibraryDownloadingViaWorker");
        logger.info("startDownloadingProcess");
        DQSyncWorker service2 = this.service;
        Context context2 = this.context;
        Issue item2 = this.item;
        Objects.requireNonNull(service2);
        // The listener is set before the branch, so an item that is only added to the cache still
        // has it attached.
        item2.setProgressListener(new SyncItemCallback(service2, context2, item2));
        // Example: when cacheDir is null the item counts as present, so it goes into the cache and
        // no download starts.
        if (item2.cacheDir == null || item2.getBaseDir(true).exists()) {
            service2.contentCache.addIssue(this.item);
            return;
        }

        if (service2.isSyncable(this.item)) {
            this.item.resetState();
        }

        // Articles are removed by CID, other items by their serial id.
        if (item2 instanceof ArticleItem) {
            service2.contentCache.removeArticle(item2.getCid());
        } else {
            service2.contentCache.removeIssue(item2.serialId);
        }

        this.item.startDownload();
    }

    @Override
    public final void onDownloadStop() {
        AppLog.Logger logger = AppLog.logger;
        logger.debug("getMyLibraryDownloadingViaWorker");
        logger.info("stopDownloadingProcess");
        if (service.isSyncable(item)) {
            item.resetState();
        }

        Issue item2 = this.item;
        if (item2 instanceof ArticleItem) {
            service.contentCache.removeArticle(item2.getCid());
        } else {
            ContentCache contentCache = service.contentCache;
            // Here non-article items are removed by their message id, whereas onDownloadStart uses
            // serialId.
            Number messageId = item2.getMessageId();
            Intrinsics.checkNotNullExpressionValue(messageId, "getMessageId(...)");
            contentCache.removeIssue(messageId.longValue());
        }

        // The item is left with an ItemDownloadAction controller in place of this task.
        item.stateController = new ItemDownloadAction(item);
        service.itemCache.updateCache(context);
    }

    public DownloadWorkerTask(Issue item, DQSyncWorker service, Context context) {
        super(item);
        this.item = item;
        this.service = service;
        this.context = context;
    }
}
