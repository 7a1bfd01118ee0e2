package app.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Set;
import java.util.concurrent.Callable;

import app.access.NetworkUtils;
import app.catalog6.ArticleCollectionApi;
import app.catalog6.EventPostRunnable;
import app.di.AppContainer;
import app.events.EventBus;
import app.events.ServicePair;
import app.io.FileIo;
import app.issue.Article;
import app.offline.OfflineActionDbAdapter;
import app.offline.actions.OfflineAction;

import io.reactivex.Completable;
import io.reactivex.Single;
import timber.log.Timber;

/**
 * The user's article collections: the requests for them and the copy kept in the app's files
 * ("collections_cache", a JSON array) for use offline. One instance lives in AppContainer
 * (navigationHelper) and is injected into the collection loaders and views.
 */
public final class CollectionsCache {
    /** The file in the app's files folder that holds the cached collections. */
    public static final String CACHE_FILE = "collections_cache";

    /**
     * The cache is refreshed from the server whenever the services change: the collections of the
     * pair's first service are fetched and passed to update. A failed refresh keeps the old cache.
     */
    public CollectionsCache() {
        EventBus.bus.observe(ServicePair.class).subscribe(pair -> ArticleCollectionApi.fetchCollections(pair.first)
                .subscribe(this::update, error -> Timber.Forest.d(error)));
    }

    /**
     * True when the named file exists in the app's files folder and is younger than maxAgeMillis.
     * A maxAgeMillis of 0 or less only asks whether the file exists.
     */
    public static boolean isCacheFresh(String fileName, long maxAgeMillis) {
        File file = AppContainer.getExistingInstance().appContext.getFileStreamPath(fileName);
        if (file == null || !file.exists()) {
            return false;
        }
        return maxAgeMillis <= 0 || System.currentTimeMillis() - file.lastModified() < maxAgeMillis;
    }

    /** Replaces the cached collections with the given JSON. */
    public final void update(JsonElement collections) throws FileNotFoundException {
        saveCollectionsCache(collections);
    }

    /** Writes the JSON into the cache file, replacing what it held. */
    public final void saveCollectionsCache(JsonElement collections) throws FileNotFoundException {
        Context context = AppContainer.getExistingInstance().appContext;
        PrintStream out = new PrintStream(context.openFileOutput(CACHE_FILE, Context.MODE_PRIVATE));
        try {
            out.print(collections.toString());
        } finally {
            out.close();
        }
    }

    /**
     * Drops the collection from the cached copy: entries whose "id" equals its server id or, for
     * one made offline, whose "localId" equals its local id. Returns the JSON written back.
     */
    public final JsonElement removeCachedCollection(Collection collection) throws java.io.IOException {
        Context context = AppContainer.getExistingInstance().appContext;
        JsonElement collections = new JsonParser().parse(FileIo.readAll(context.openFileInput(CACHE_FILE)).toString());
        com.google.gson.JsonArray array = collections.getAsJsonArray();
        for (int i = array.size() - 1; i >= 0; i--) {
            com.google.gson.JsonObject entry = array.get(i).getAsJsonObject();
            JsonElement id = entry.get("id");
            JsonElement localId = entry.get("localId");
            boolean sameId = collection.id != null && id != null && id.isJsonPrimitive() && collection.id.equals(id.getAsString());
            boolean sameLocalId = collection.localId != null && collection.localId != -1L && localId != null
                    && localId.isJsonPrimitive() && localId.getAsLong() == collection.localId;
            if (sameId || sameLocalId) {
                array.remove(i);
            }
        }
        saveCollectionsCache(collections);
        return collections;
    }

    /**
     * All collections of the service. Online they are fetched and the cache is refreshed with
     * them; offline the cached copy is read (a missing cache file fails the Single).
     */
    public final Single<JsonElement> getCollections(Service service) {
        if (NetworkUtils.isOnline()) {
            return ArticleCollectionApi.fetchCollections(service).doOnSuccess(this::update);
        }
        return Single.fromCallable(new Callable<JsonElement>() {
            @Override
            public JsonElement call() throws Exception {
                Context context = AppContainer.getExistingInstance().appContext;
                return new JsonParser().parse(FileIo.readAll(context.openFileInput(CACHE_FILE)).toString());
            }
        });
    }

    /** The collections the article belongs to: an object whose "collections" array holds them. */
    public final Single<JsonElement> fetchArticleCollections(Service service, String articleId) {
        return new LocaleFormatter(service, String.format("v1/articles/%s/collections/", articleId)).get();
    }

    /** Same request as fetchArticleCollections. */
    public final Single<JsonElement> getArticleCollections(Service service, String articleId) {
        return fetchArticleCollections(service, articleId);
    }

    /**
     * Puts the article into exactly the given collections (an empty set sends an empty list) and
     * announces the article id on the bus when done.
     */
    public final Completable fetchCollections(Service service, Article article, Set<Collection> collections) {
        String articleId = article.getHeadline();
        LocaleFormatter request = new LocaleFormatter(service, String.format("v1/articles/%s/collections/", articleId));
        request.body = ArticleCollectionApi.buildCollectionsJson(Collection.getIds(collections)).toString();
        return Completable.fromSingle(request.put()).doOnComplete(new EventPostRunnable(articleId));
    }

    /**
     * Queues the action in offline_actions to be sent when the app is online again. Emits the new
     * row id, or -1 when there is no database or the insert fails.
     */
    public final Single<Long> submitAction(final Service service, final OfflineAction action) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
                if (db == null) {
                    return -1L;
                }
                return db.insert("offline_actions", null, OfflineActionDbAdapter.toContentValues(service, action));
            }
        });
    }
}
