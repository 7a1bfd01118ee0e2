package callbacks;

import app.homefeed2.CachedSource;

import com.google.gson.JsonArray;

import io.reactivex.functions.Function3;

import kotlin.Unit;

/**
 * Response callback a CachedSource installs on the feed it wraps: every article page the feed
 * receives is stored for offline reading. The direction and content length are not used.
 */
public final class CacheCallback implements Function3<JsonArray, Integer, Integer, Unit> {
    public final CachedSource<?> source;

    public CacheCallback(CachedSource<?> source) {
        this.source = source;
    }

    @Override
    public final Unit apply(JsonArray response, Integer direction, Integer contentLength) {
        this.source.saveArticles(response);
        return Unit.INSTANCE;
    }
}
