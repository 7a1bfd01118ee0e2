package cache;

import app.analytics3.AnalyticsTracker;

/**
 * Supplies one analytics tracker for the app's composite tracker (AppContainer.cacheHelper).
 * AppBootstrap adds the tracker of every provider listed in DefaultOptions.cacheProviders.
 */
public interface CacheProvider {
    AnalyticsTracker getCache();
}
