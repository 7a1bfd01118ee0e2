package com.evsanor.dravino.android.oem.fragment.kym;

import app.offline.actions.CollectionAction;

import app.offline.OfflineActionDbAdapter;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;




import app.provider.CollectionsCache;

import app.session.AppSession;

/**
 * One Callable for two jobs chosen by kind. 0 fetches the URL through the layout; anything else
 * deletes a collection offline and drops its cache entry. target and argument must match the kind, or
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
                // A collection made offline (local id other than -1) only loses its queued create
                // row; one the server knows gets a queued delete by id. The cache entry goes in both cases.
                if (collection.localId.longValue() != -1) {
                    OfflineActionDbAdapter.deleteAction(AppSession.getService(), collection.localId);
                } else {
                    collectionsCache.submitAction(AppSession.getService(), new CollectionAction(collection.id)).blockingGet();
                }
                return collectionsCache.removeCachedCollection(collection);
        }
    }

    public ConditionalTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
