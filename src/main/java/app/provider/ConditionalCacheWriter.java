package app.provider;

import android.content.Context;

import app.di.AppContainer;

import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

import java.io.PrintStream;

import timber.log.Timber;

/**
 * Success side of a collections fetch: when enabled, the fetched JSON is written to the named
 * file in the app's files folder (for example "collections_temporary_cache_news"), where
 * CollectionsCache.isCacheFresh and CatalogLoadTask find it on the next load. A failed write is
 * logged and the fetched result still goes on.
 */
public final class ConditionalCacheWriter implements Consumer<Object> {
    public final CollectionsCache cache;
    public final boolean enabled;
    public final String fileName;

    public ConditionalCacheWriter(CollectionsCache cache, boolean enabled, String fileName) {
        this.cache = cache;
        this.enabled = enabled;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object result) {
        // The fetch's error fallback (an empty list) is not JSON and is not stored.
        if (!enabled || !(result instanceof JsonElement)) {
            return;
        }
        JsonElement json = (JsonElement) result;
        try {
            Context context = AppContainer.getExistingInstance().appContext;
            PrintStream out = new PrintStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            try {
                out.print(json.toString());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Timber.Forest.d(e);
        }
    }
}
