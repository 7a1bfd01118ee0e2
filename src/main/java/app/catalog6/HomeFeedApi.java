/*
 * Builds home-feed requests on the session or on a given service. fetchHomeFeedItems and
 * requestHomeFeedToken return Rx types from LocaleFormatter. loadPreloadedHomeFeed blocks and
 * keeps its result in EventQueue.queue for 15 minutes, under cacheLock.
 */
package app.catalog6;

import app.session.AppSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;

public final class HomeFeedApi {

    public static final Object cacheLock = new Object();

    public static Single<JsonElement> fetchHomeFeedItems(int direction,
                                                         String token,
                                                         String injectArticleId,
                                                         int limit,
                                                         boolean removeRead) {
        LocaleFormatter lr = new LocaleFormatter(AppSession.getSession(), "v1/homefeed/items");
        lr.addParam("direction", String.valueOf(direction));
        lr.addParam("token", token);
        lr.addParam("limit", String.valueOf(limit));
        lr.addParam("removeRead", Boolean.toString(removeRead));
        lr.addParam("injectArticleId", injectArticleId);
        lr.addParam("articleFields", Integer.toString(3439));

        return lr.execute();
    }

    public static JsonElement loadPreloadedHomeFeed(boolean refresh, Service service) {
        // A missing or offline service returns null without touching the cache.
        if (service == null || service.offline) {
            return null;
        }

        // build request URL for caching key
        LocaleFormatter lr = new LocaleFormatter(service, "preload");
        // The key is the URL, plus the body's hash code when a body is set, so requests that
        // differ only in body get separate entries.
        String key;
        if (lr.body == null) {
            key = lr.getUrl();
        } else {
            key = lr.getUrl() + lr.body.hashCode();
        }
        // use the cached response unless a refresh is requested
        if (key != null) {
            // The lock spans the blocking call, so concurrent callers wait and then read the
            // stored entry, if the first call succeeded, instead of fetching again.
            synchronized (cacheLock) {
                // refresh skips the read but still stores the new response over the old entry.
                JsonElement response = refresh ? null : (JsonElement) EventQueue.queue.get(key);
                if (response == null) {
                    try {
                        response = lr.execute().blockingGet();
                    } catch (Throwable tr) {
                        timber.log.Timber.Forest.e(tr);
                        response = null;
                    }

                    if (response != null) {
                        // Expires 900000 ms (15 minutes) after now; failures are not stored, so
                        // the next call retries.
                        EventQueue.queue.put(key,
                                new Date().getTime() + 900000L,
                                response);
                    }
                }
                return response;
            }
        }

        return null;
    }

    public static Completable requestHomeFeedToken(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);

        LocaleFormatter lr = new LocaleFormatter(AppSession.getSession(), "v1/homefeed/token");
        lr.body = body.toString();
        // POSTs {"token": token} and completes when that request succeeds, dropping its response.
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(lr.post());
    }
}
