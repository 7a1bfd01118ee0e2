/*
 * Resolves analytics profiles by id, and the list of profiles attached to an issue, by checking
 * caches before the network. A single profile is looked up in a memory cache of built trackers,
 * then a preference-backed cache, then fetched from the v1/analyticprofiles endpoint, and a
 * successful fetch is written back. Issue lists follow a similar path, keyed by cid and issue
 * date. Both preference caches share one SharedPreferences file named AnalyticProfiles, each
 * fronted by an LruCache of 50 entries.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.catalog6.JsonConverter;
import app.catalog6.JsonListParser;
import app.issue.Issue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import io.reactivex.Single;

import timber.log.Timber;

import app.session.AppSession;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleMap;

import androidx.collection.LruCache;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ProfileManager {
    public final ProfileManager.MemoryProfileCache<String, List<AnalyticProfile>> issueListMemoryCache;
    /**
     * Keyed by cid + '/' + dateString. It shares the AnalyticProfiles file with
     * profilePreferences, so an issue key and a profile id must not collide.
     */
    public final ProfileManager.PreferenceProfileCache<String, List<AnalyticProfile>> issueListPreferences;

    public final ProfileManager.MemoryProfileCache<String, ProfileEventTracker> profileMemoryCache;
    public final ProfileManager.PreferenceProfileCache<String, AnalyticProfile> profilePreferences;

    public ProfileManager(Context context) {
        this.issueListMemoryCache = new ProfileManager.MemoryProfileCache<>();
        this.profileMemoryCache = new ProfileManager.MemoryProfileCache<>();
        // The TypeToken keeps the list element type for Gson, so stored lists come back as
        // AnalyticProfile objects.
        Type listType = (new TypeToken<List<? extends AnalyticProfile>>() {})
                .getType();

        this.issueListPreferences = new ProfileManager.PreferenceProfileCache<>(context, listType);
        this.profilePreferences = new ProfileManager.PreferenceProfileCache<>(context, AnalyticProfile.class);
    }

    /**
     * The version acts as a minimum: a cached entry is used only when its version is at least
     * profileVersion. Example: if memory holds version 3, asking for 2 or 3 returns it, while
     * asking for 4 falls through to the cache parameter and then the network.
     */
    public final Single<ProfileEventTracker> getProfile(String profileId, long profileVersion, ProfileCache<String, AnalyticProfile> cache) {
        ProfileEventTracker inMemory = this.profileMemoryCache.get(profileId);
        if (inMemory != null && inMemory.profile.version >= profileVersion) {
            return Single.just(inMemory);
        } else {
            AnalyticProfile inPreferences = cache.get(profileId);
            Single single;
            if (inPreferences != null && inPreferences.version >= profileVersion) {
                single = Single.just(inPreferences);
            } else {
                Service client = AppSession.getService();
                // The id is form-encoded with URLEncoder, so a space becomes +; for example "a b"
                // gives v1/analyticprofiles/a+b/app.
                LocaleFormatter request = new LocaleFormatter(client, "v1/analyticprofiles" + "/" + URLEncoder.encode(profileId) + "/app");
                Single api = request.execute();

                // ProfileResultConsumer writes each converted profile into the given cache on
                // success. On failure, a stored copy with an older version, if there is one, is
                // returned instead of the error.
                single = new SingleDoOnSuccess<>(new SingleMap<>(api, JsonConverter.PROFILE_CONVERTER), new ProfileResultConsumer(cache, profileId, 0));
                if (inPreferences != null) single = single.onErrorReturnItem(inPreferences);
            }

            // ProfileMapper.profileInstance turns the profile into the ProfileEventTracker the
            // caller receives.
            return new SingleMap<>(single, ProfileMapper.profileInstance);
        }
    }

    /**
     * Only the preference cache is consulted. On a miss, the list is fetched for the cid and date
     * and saved by ProfileListConsumer on success. Any fetch error is replaced by an empty list,
     * so callers never get an error from here.
     */
    public final Single<List<AnalyticProfile>> getIssueProfiles(Issue issue) {
        String cacheId = issue.getCid() + '/' + issue.getDateString();
        List<AnalyticProfile> inPreferences = issueListPreferences.get(cacheId);

        if (inPreferences == null) {
            Service client = AppSession.getService();
            String serviceName = issue.getCid();
            Date date = issue.getDate();

            final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);

            // The cid is form-encoded, and the date is formatted as yyyyMMdd in Locale.US.
            LocaleFormatter request = new LocaleFormatter(client, "v1/analyticprofiles/issues/" + URLEncoder.encode(serviceName) + "/" + format.format(date));
            Single result = request.execute();

            Single consumer = new SingleDoOnSuccess<>(new SingleMap<>(result, JsonListParser.ARRAY_PARSER), new ProfileListConsumer(this, cacheId, 0));

            if (inPreferences != null)
                consumer = consumer.onErrorReturnItem(inPreferences);
            else
                consumer = consumer.onErrorReturnItem(new ArrayList());

            return consumer;
        }

        return Single.just(inPreferences);
    }

    public interface ProfileCache<K, V> {
        V get(K key);

        void put(K key, V value);
    }

    /**
     * K is bound to String because SharedPreferences keys are strings. put writes to both the
     * LruCache and the file, while get reads the file only on a memory miss.
     */
    public static final class PreferenceProfileCache<K extends String, V> implements ProfileCache<K, V> {
        public final LruCache<K, V> memoryCache;
        public final Context context;
        public final Type type;

        @Override
        public V get(K key) {
            V result = memoryCache.get(key);

            if (result == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = context.getSharedPreferences("AnalyticProfiles", 0);
                String json = preferences.getString(key, null);

                // Missing or empty JSON gives null. A parse failure is logged and also gives null,
                // so callers treat it as a miss.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        result = new Gson().fromJson(json, type);
                    } catch (Exception e) {
                        Timber.Forest logger = Timber.Forest;
                        logger.tag("Analytic");
                        logger.e(e);
                    }
                }

                // Only successful reads are kept in memory, so a key that is absent is looked up
                // in the file again on every call.
                if (result != null) memoryCache.put(key, result);
            }

            return result;
        }

        @Override
        public void put(K key, V profile) {
            this.memoryCache.put(key, profile);
            String json = (new Gson()).toJson(profile);
            SharedPreferences preferences = this.context.getSharedPreferences("AnalyticProfiles", 0);
            // apply writes asynchronously; the memory copy makes the new value visible at once.
            preferences.edit().putString(key, json).apply();
        }

        public PreferenceProfileCache(Context context, Type type) {
            this.context = context;
            this.type = type;
            this.memoryCache = new LruCache<>(50);
        }
    }

    /**
     * A memory-only cache of at most 50 entries that evicts the least recently used first and is
     * lost when the process ends.
     */
    public static final class MemoryProfileCache<K, V> implements ProfileCache<K, V> {
        public LruCache<K, V> cache = new LruCache<>(50);

        @Override
        public V get(K key) {
            return cache.get(key);
        }

        @Override
        public void put(K key, V profile) {
            cache.put(key, profile);
        }
    }
}
