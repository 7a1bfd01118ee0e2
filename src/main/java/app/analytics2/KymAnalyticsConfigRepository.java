/*
 * Keeps one KymAnalyticsConfig in memory and in private SharedPreferences as Gson JSON. The
 * constructor restores any stored copy. loadConfig returns the cached config while it is younger
 * than cacheTtl, and otherwise fetches a fresh one through ContentLoaderCallable mode 0 on the io
 * scheduler. Each restored or fetched config also pushes its readTrackThreshold into
 * appConfig.readingSettings.pageviewImpressionThreshold, so reading settings follow the latest
 * value.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.auth.FlowCallbacks;
import io.reactivex.Single;
import qc.ServiceManagerAdapter;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.config.AppConfig;

public final class KymAnalyticsConfigRepository {
    public final ServiceManagerAdapter api;
    public final AppConfig appConfig;
    /**
     * Cache lifetime in milliseconds; 1800000 is 30 minutes.
     */
    public final long cacheTtl;
    public final SharedPreferences storage;
    public final Gson gson;
    public KymAnalyticsConfig config;

    public KymAnalyticsConfigRepository(Context context, ServiceManagerAdapter serviceManagerAdapter, AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.api = serviceManagerAdapter;
        this.appConfig = appConfig;
        this.cacheTtl = 1800000;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("KymAnalyticsConfig", 0);
        this.storage = sharedPreferences;
        Gson create = new GsonBuilder().create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.gson = create;
        if (sharedPreferences.contains("config")) {
            try {
                String string = sharedPreferences.getString("config", (String) null);
                if (string != null) {
                    KymAnalyticsConfig kymAnalyticsConfig = create.fromJson(string, KymAnalyticsConfig.class);
                    if (kymAnalyticsConfig != null) {
                        // Applied at once so that reading settings match the stored config before
                        // any network load.
                        appConfig.readingSettings.pageviewImpressionThreshold = kymAnalyticsConfig.readTrackThreshold;
                    }
                    this.config = kymAnalyticsConfig;
                }
            } catch (Exception e2) {
                Timber.Forest logger = Timber.Forest;
                logger.tag("KymAnalyticsConfigRepository");
                logger.d(e2);
            }
        }
    }

    public final Single<KymAnalyticsConfig> loadConfig() {
        // Read once, so the age check and the error fallback below use the same instance.
        KymAnalyticsConfig kymAnalyticsConfig = this.config;
        // A config counts as fresh when loadedAt is later than now minus 30 minutes: one that is
        // 29 minutes old is returned, and one that is 31 minutes old is fetched again. A null
        // config yields 0 here and is always fetched.
        if ((kymAnalyticsConfig != null ? kymAnalyticsConfig.loadedAt : 0) > System.currentTimeMillis() - this.cacheTtl && kymAnalyticsConfig != null) {
            return Single.just(kymAnalyticsConfig);
        }
        ServiceManagerAdapter serviceManagerAdapter = this.api;
        serviceManagerAdapter.getClass();
        // Nothing is sent until the Single is subscribed, and the request then runs on an io
        // thread.
        Single single = Single.fromCallable(new ContentLoaderCallable(serviceManagerAdapter, 0)).subscribeOn(Schedulers.io());
        // Persists the freshly loaded config and applies its read threshold.
        final class ConfigCacheWriter extends Lambda implements Function1 {
            ConfigCacheWriter() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) obj;
                Intrinsics.checkNotNullParameter(kymAnalyticsConfig, "it");
                SharedPreferences storage = KymAnalyticsConfigRepository.this.storage;
                Intrinsics.checkNotNullExpressionValue(storage, "access$getStorage$p(...)");
                KymAnalyticsConfigRepository kymAnalyticsConfigRepository = KymAnalyticsConfigRepository.this;
                SharedPreferences.Editor edit = storage.edit();
                // apply writes to disk in the background, while the in-memory field below is
                // updated at once.
                edit.putString("config", kymAnalyticsConfigRepository.gson.toJson((Object) kymAnalyticsConfig));
                edit.apply();
                KymAnalyticsConfigRepository kymAnalyticsConfigRepository2 = KymAnalyticsConfigRepository.this;
                // The new instance carries a fresh loadedAt, so loadConfig serves it for the next
                // 30 minutes.
                kymAnalyticsConfigRepository2.config = kymAnalyticsConfig;
                kymAnalyticsConfigRepository2.appConfig.readingSettings.pageviewImpressionThreshold = kymAnalyticsConfig.readTrackThreshold;
                return kymAnalyticsConfig;
            }
        }
        // FlowCallbacks receives the config that was cached before this load, which may be stale.
        // With no cached config, a failed load emits nothing.
        if (kymAnalyticsConfig == null) {
            return single.map(new MappingFunction(new ConfigCacheWriter(), 0)).onErrorResumeNext(Single.never());
        }
        return single.map(new MappingFunction(new ConfigCacheWriter(), 0)).onErrorReturn(new FlowCallbacks(kymAnalyticsConfig, 0));
    }
}
