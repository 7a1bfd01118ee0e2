/*
 * Returns the featured hotspot response as a JSON string, either from a SharedPreferences cache or
 * from the network. The cache is reused only while its stored hotspot_id equals the id of the
 * repository's current miroVik and the entry is at most one hour old. Otherwise a fresh response
 * is fetched and stored together with the id and the time.
 */
package app.catalog2;

import android.content.SharedPreferences;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.di.AppContainer;
import app.mirovik.MiroVik;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.concurrent.Callable;
import io.reactivex.schedulers.Schedulers;

public final class FeaturedHotspotCall implements Callable<String> {
    public final FeaturedContentRepository repository;
    public final Service service;

    public FeaturedHotspotCall(FeaturedContentRepository featuredContentRepository,
            Service service) {
        this.repository = featuredContentRepository;
        this.service = service;
    }

    @Override
    public final String call() {
        FeaturedContentRepository featuredContentRepository = this.repository;
        Service service = this.service;

        SharedPreferences sp = AppContainer.getExistingInstance().appContext
                .getSharedPreferences("FeaturedBy", 0);
        long updatedAt = sp.getLong("updatedAt", 0L);
        // 600 * 6000 = 3,600,000 ms, which is one hour. With no stored time, updatedAt is 0, so
        // the first call always counts as expired.
        boolean isExpired = new Date().getTime() - updatedAt > 600L * 6000L;

        String html;
        MiroVik miroVik = featuredContentRepository.miroVik;
        if (!Intrinsics.areEqual(sp.getString("hotspot_id", ""),
                miroVik != null ? miroVik.id : null)
                || isExpired) {
            // Cache miss or expired: fetch from network
            Integer limit = 100;

            LocaleFormatter localeFormatter = new LocaleFormatter(service,
                    "catalog/v1/featured/hotspot");
            if (limit != null) {
                localeFormatter.addParam("limit", limit.toString());
            }
            // blockingGet blocks the thread running call() until the request ends. A failed
            // request throws out of call() and writes nothing to the cache.
            html = localeFormatter.execute().subscribeOn(Schedulers.io()).blockingGet().toString();

            MiroVik currentMiroVik = featuredContentRepository.miroVik;
            // If miroVik is null, putString with null removes the key. The next lookup then yields
            // "", which never equals null, so every call without a miroVik goes to the network.
            sp.edit()
                    .putString("hotspot_id", currentMiroVik != null ? currentMiroVik.id : null)
                    .putString("featured_data", html)
                    .putLong("updatedAt", new Date().getTime())
                    .apply();
        } else {
            // Cache hit
            html = sp.getString("featured_data", "");
            if (html == null) {
                html = "";
            }
        }
        return html;
    }
}
