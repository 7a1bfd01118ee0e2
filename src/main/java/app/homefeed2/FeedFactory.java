/*
 * Builds the app's home feed from the OEM build configuration and keeps it in the static
 * currentFeed. Class loading creates the provider and runs create once. Each create picks an empty
 * feed, a cached bookmarks collection, a social profile feed or a cached latest-news feed, and
 * stores it in currentFeed. It then attaches a fresh ArticleLanguageApplier to the feed it
 * returns.
 */
package app.homefeed2;

import android.content.Context;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.config.AppConfig;
import app.di.AppContainer;
import app.profile2.Profile;
import app.session.AppSession;
import app.util.StringBuilders;

public final class FeedFactory {

    public static final FeedProvider factory = new FeedProvider();
    /**
     * Assigned inside create and again here with its return value, so both hold the same feed.
     */
    public static HomeFeedBase currentFeed = factory.create();

    public static final class FeedProvider {

        // Picks the home feed source from the OEM build parameters.
        public final HomeFeedBase create() {
            HomeFeedBase feed;
            Service service = AppSession.getService();
            AppConfig config = AppContainer.getExistingInstance().getAppConfiguration();

            Context context = AppContainer.getExistingInstance().appContext;
            ArticleListener listener = new ArticleLanguageApplier(context);

            AppConfig.OemBuildParams params = config.oemBuildParams;
            if (params.newsFeedApi == AppConfig.NewsFeedType.None) {
                // With no service, currentFeed keeps its earlier value, which is null on the first
                // run, so no listener is added and null is returned.
                if (service != null) {
                    currentFeed = new EmptyFeed(service);
                }
            } else {
                // A non-empty homeCollectionId takes priority over publisherChannel, and the
                // collection feed is cached under collectionz_ plus the id, for example
                // collectionz_42.
                if (params.homeCollectionId.length() > 0) {
                    AppConfig.OemBuildParams collectionParams = config.oemBuildParams;
                    String channel = collectionParams.publisherChannel;
                    String collectionId = collectionParams.homeCollectionId;
                    String collectionName = collectionParams.homeCollectionName;
                    Collection collection = new Collection();
                    collection.id = collectionId;
                    collection.name = collectionName;
                    BookmarksFeed bookmarksFeed = new BookmarksFeed(service, channel, collection);
                    String s = StringBuilders.create("collectionz_").append(config.oemBuildParams.homeCollectionId).toString();
                    currentFeed = new CachedSource<>(bookmarksFeed, s);
                } else {
                    String s;
                    boolean hasChannel = config.oemBuildParams.publisherChannel.length() > 0;
                    if (hasChannel) {
                        String channel = config.oemBuildParams.publisherChannel;
                        Profile profile = new Profile(channel, null);
                        // The profile feed is used directly, without a CachedSource.
                        currentFeed = new SocialProfileFeed(service, profile);
                    } else {
                        LatestNewsSource latestFeed = new LatestNewsSource(service);
                        StringBuilder stringBuilder = StringBuilders.create("homefeed_");
                        Long syncTime = service != null ? service.lastSyncTime : null;
                        // The cache key carries the last sync time, e.g. homefeed_1700; a null
                        // service or sync time appends the text null.
                        s = stringBuilder.append(syncTime).toString();
                        currentFeed = new CachedSource<>(latestFeed, s);
                    }
                }
            }

            feed = currentFeed;
            // Every create call that returns a feed attaches a new listener to it.
            if (feed != null) {
                feed.addListener(listener);
            }
            return feed;
        }
    }
}
