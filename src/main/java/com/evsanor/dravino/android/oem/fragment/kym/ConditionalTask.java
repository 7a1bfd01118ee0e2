package com.evsanor.dravino.android.oem.fragment.kym;

import app.offline.actions.CollectionAction;

import collections.CollectionService;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import offline.OfflineActionQueue;

import app.provider.ArticleLinkOpener;
import app.provider.CollectionsCache;

import app.session.AppSession;

/**
 * One Callable for two jobs chosen by kind. 0 fetches the URL through the layout; anything else
 * syncs a collection and refreshes its cache entry. target and argument must match the kind, or
 * the casts throw.
 */
public final class ConditionalTask implements Callable {
    public final Object argument;
    public final Object target;
    public final int kind;

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return KyMWebViewerLayout.fetchDataFromUrl((KyMWebViewerLayout) this.target, (String) this.argument);
            default:
                CollectionsCache collectionsCache = (CollectionsCache) this.target;
                Collection collection = (Collection) this.argument;
                Objects.requireNonNull(collectionsCache);
                // An id of -1 takes the queued CollectionAction path by name instead of a sync by
                // id, and a null id throws here. The cache entry is updated in both cases.
                if (collection.id.longValue() != -1) {
                    CollectionService.syncCollection(AppSession.getService(), collection.id);
                } else {
                    OfflineActionQueue.enqueue(AppSession.getService(), new CollectionAction(collection.name));
                }
                return collectionsCache.updateCachedCollection(collection, ArticleLinkOpener.DEFAULT);
        }
    }

    public ConditionalTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
