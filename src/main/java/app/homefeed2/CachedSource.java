/*
 * Wraps another feed source and keeps its articles in a SQLite "articles" table, scoped by a
 * collection id, so the feed can be read offline. While online, fetching and the loaded state come
 * from the wrapped source. Pages that reach notifyCallback are written to the table. While
 * offline, items come from a DataCallable mapped by the wrapped source's mapItems, and a
 * successful read sets cacheLoaded so isLoaded can report true. Service, feed name, item
 * preparation and reset are forwarded to the wrapped source.
 */
package app.homefeed2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;

import java.util.List;

import app.account.userinfo.FunctionConsumer;
import app.catalog6.DataCallable;
import callbacks.CacheCallback;
import app.di.AppContainer;
import app.catalog6.ArticlesExtractor;
import app.issue.Article;
import feed.items.FeedItem;
import json.JsonUtils;
import logging.AppLog;
import app.article.xml.ArticleParser;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import storage.ArticleStore;
import app.access.DatabaseHelper;
import app.access.NetworkUtils;

/**
 * T is the wrapped source; its service is reused as this wrapper's service.
 */
public final class CachedSource<T extends HomeFeedBase> extends HomeFeedBase {
    /**
     * Set only through CacheReadyListener after an offline read succeeds; resetState does not
     * clear it.
     */
    public boolean cacheLoaded;
    public final T wrapped;
    /**
     * Holds the cacheFileName argument and is written as collection_id with every saved row, so
     * sources with different names keep separate rows, e.g. "collection_" plus a user id in
     * ReadLaterFeedFactory.
     */
    public final String collectionId;
    public final ArticleStore articleDatabase;

    public CachedSource(T wrapped, String cacheFileName) {
        super(wrapped.service);
        Intrinsics.checkNotNullParameter(cacheFileName, "cacheFileName");
        this.wrapped = wrapped;
        this.collectionId = cacheFileName;
        DatabaseHelper databaseHelper = AppContainer.getExistingInstance().databaseHelper;
        Intrinsics.checkNotNullExpressionValue(databaseHelper, "getDatabaseHelper(...)");
        this.articleDatabase = new ArticleStore(databaseHelper);
        // Replaces the wrapped source's callback with one bound to this wrapper, so a wrapped
        // source should be wrapped by only one CachedSource.
        wrapped.callback = new CacheCallback(this);
    }

    /**
     * A null array is ignored. Each element's article comes from its "Data" or "data" member, and
     * the stored row keeps the element's whole JSON text.
     */
    public final void saveArticles(JsonArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        ArticleStore articleStore = this.articleDatabase;
        String collectionId = this.collectionId;
        articleStore.getClass();
        Intrinsics.checkNotNullParameter(collectionId, "collectionId");
        SQLiteDatabase sQLiteDatabaseL = articleStore.helper.getDatabase();
        // All inserts share one transaction; endTransaction in the finally block commits them only
        // if setTransactionSuccessful was reached.
        sQLiteDatabaseL.beginTransaction();
        try {
            for (JsonElement next : jsonArray) {
                // A parse failure or a rejected insert is reported here, and only that element is
                // skipped.
                try {
                    Article article = ArticleParser.parseArticle(JsonUtils.getFirst(next, "Data", "data"));
                    if (!article.lines.isEmpty()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("article_id", article.getArticleId());
                        contentValues.put("collection_id", collectionId);
                        contentValues.put("article_json", next.toString());
                        sQLiteDatabaseL.insertOrThrow("articles", null, contentValues);
                        continue;
                    }
                } catch (Throwable th2) {
                    AppLog.tree.report(th2);
                    continue;
                }
                // An article without lines ends the import.
                break;
            }
            // Reached both when the loop ends and when it breaks, so rows inserted before a
            // line-less article are kept; e.g. for A, B (no lines), C only A is stored.
            sQLiteDatabaseL.setTransactionSuccessful();
        } catch (Exception e11) {
            // An exception outside the per-element catch skips setTransactionSuccessful, so the
            // inserts of this call are rolled back.
            AppLog.tree.report(e11);
        } finally {
            sQLiteDatabaseL.endTransaction();
        }
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        Observable listF;
        if (!NetworkUtils.isConnected()) {
            // Offline path: the wrapped source maps whatever the DataCallable yields into feed
            // items.
            Single singleMapItems = this.wrapped.mapItems(Single.fromCallable(new DataCallable(this, 1)));
            CacheReadyListener cacheReadyListener = new CacheReadyListener((CachedSource<HomeFeedBase>) (CachedSource) this);
            // Success marks the cache as loaded; any error is replaced by
            // ArticlesExtractor.emptyFallback, so this path does not emit an error.
            listF = singleMapItems.doOnSuccess(new FunctionConsumer(cacheReadyListener, 13)).onErrorReturn(ArticlesExtractor.emptyFallback).toObservable();
            Intrinsics.checkNotNullExpressionValue(listF, "toObservable(...)");
        } else {
            // Online, the wrapped source fetches alone and cacheLoaded stays as it is.
            listF = this.wrapped.fetchItems();
            Intrinsics.checkNotNull(listF);
        }
        return listF;
    }

    @Override
    public final void notifyCallback(JsonArray jsonArray, int direction, int cacheType) {
        // Direction and cacheType are ignored; every page goes to the database table, not to
        // files.
        saveArticles(jsonArray);
    }

    @Override
    public final void setService(Service service) {
        // Both wrapper and wrapped source must share the service, since the offline and online
        // paths use different objects.
        this.service = service;
        this.wrapped.setService(service);
    }

    @Override
    public final String getFeedName() {
        String viewType = this.wrapped.getFeedName();
        Intrinsics.checkNotNullExpressionValue(viewType, "getFeedName(...)");
        return viewType;
    }

    @Override
    public final boolean isLoaded() {
        // Offline after a successful cache read counts as loaded; in every other case, including
        // offline before any read, the wrapped source decides.
        if (!NetworkUtils.isConnected() && this.cacheLoaded) {
            return true;
        }
        return this.wrapped.isLoaded();
    }

    @Override
    public final Observable<List<FeedItem>> prepareItems(List<FeedItem> list) {
        Observable<List<FeedItem>> feedObservableOnDataReady = this.wrapped.prepareItems(list);
        Intrinsics.checkNotNullExpressionValue(feedObservableOnDataReady, "prepareItems(...)");
        return feedObservableOnDataReady;
    }

    @Override
    public final void resetState() {
        this.wrapped.resetState();
    }
}
