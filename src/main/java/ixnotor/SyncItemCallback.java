/*
 * Progress listener that DownloadWorkerTask attaches to an Issue. Every progress call refreshes
 * the worker's item cache, and adds the item to it when a thumbnail was requested. Once the item
 * is fully loaded, the call posts a LibraryChangedEvent and saves the issue through the app's
 * cache helper.
 */
package ixnotor;

import app.di.AppContainer;

import android.content.Context;

import com.evsanor.dravino.android.core.ixnotor.manager.DQSyncWorker;

import app.events.EventBus;

import kotlin.jvm.internal.Intrinsics;

import app.issue2.Issue;
import app.issue2.MyLibrary;

public final class SyncItemCallback implements Issue.ProgressListener {
    public final DQSyncWorker service;
    public final Context context;
    public final Issue item;

    @Override
    public final void onProgress(int progress) {
        DQSyncWorker service = this.service;
        Context context = this.context;
        Issue item = this.item;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(item, "$item");
        service.itemCache.updateCache(context);
        if (item.isThumbnailRequested()) {
            service.itemCache.addItem(context, item);
        }

        // This is checked on every call, so each call made after a full load posts the event and
        // saves again.
        if (item.isFullyLoaded()) {
            EventBus.bus.post(new MyLibrary.LibraryChangedEvent());
            AppContainer.getExistingInstance().cacheHelper.saveIssue(item);
        }
    }

    public SyncItemCallback(DQSyncWorker service, Context context, Issue item) {
        this.service = service;
        this.context = context;
        this.item = item;
    }
}
