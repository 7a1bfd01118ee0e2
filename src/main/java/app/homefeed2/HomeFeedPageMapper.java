/*
 * Turns one page of the home feed response into feed items for a HomeFeedSource. It first updates
 * the feed's paging tokens from the page's meta object. It then either fetches articles that lack
 * data and joins them back with ArticlesJoinFunction, or passes the page through CacheWriteTask,
 * and HomeFeedSectionMapper maps the result into sections. An empty page instead ends the feed
 * with an optional bottom section and a divider.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import app.di.AppContainer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import feed.FeedItemParser;
import feed.items.DividerItem;
import feed.items.FeedItem;
import feed.items.HomeFeedSectionItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class HomeFeedPageMapper implements Function<JsonElement, Observable<List<FeedItem>>> {

    public final HomeFeedSource feed;
    public final int mode;

    public HomeFeedPageMapper(HomeFeedSource feed, int mode) {
        this.feed = feed;
        this.mode = mode;
    }

    @Override
    public Observable<List<FeedItem>> apply(JsonElement jElement) {
        // The feed id is cleared for every page, whether empty or not.
        feed.feedId = null;
        JsonObject jPage = jElement.getAsJsonObject();
        JsonObject meta = jPage.getAsJsonObject("meta");
        // The first token is taken only when none is stored yet or when mode is -1. Example: with
        // previousToken already set and mode 1, a new firstToken is ignored.
        if ((feed.previousToken == null || mode == -1) &&
                meta.has("firstToken")
                && !meta.get("firstToken").isJsonNull()) {
            feed.previousToken = meta.get("firstToken").getAsString();
        }
        // The same rule applies to the last token with mode 1, and an accepted last token is also
        // saved to user settings.
        if ((feed.nextToken == null || mode == 1) &&
                meta.has("lastToken")
                && !meta.get("lastToken").isJsonNull()) {
            feed.nextToken = meta.get("lastToken").getAsString();
            AppContainer.getExistingInstance()
                    .getUserSettings().setLastToken(feed.nextToken);
        }
        JsonArray jItems = jPage.getAsJsonArray("items");
        if (jItems.size() > 0) {
            Set<String> ids = new HashSet<>();
            for (int i = 0; i < jItems.size(); i++) {
                JsonObject jItem = jItems.get(i).getAsJsonObject();
                String id = jItem.get("id").getAsString();
                int articleType = jItem.get("type").getAsInt();
                // Only type 1 entries whose data is missing or JSON null need their article
                // fetched; unlike parseItems, only lowercase keys are read here.
                if (articleType == 1 && (jItem.get("data") == null ||
                        jItem.get("data").isJsonNull())) {
                    ids.add(id);
                }
            }
            final Single dataSource;
            if (ids.size() == 0) {
                dataSource = new SingleFromCallable<>(new CacheWriteTask(feed, jItems, mode));
            } else {
                Single jArticles = feed.fetchArticles(ids, new HomeFeedSource.QueryParams())
                        .observeOn(Schedulers.computation());
                dataSource = new SingleMap<>(jArticles, new ArticlesJoinFunction(feed, jItems, mode));
            }
            FeedItemParser collector = new FeedItemParser();
            return new SingleMap<>(dataSource, new HomeFeedSectionMapper(feed, mode, collector)).toObservable();
        } else {
            // An empty page in mode 1 marks the feed for a forced refresh.
            if (mode == 1) {
                feed.forceRefresh = true;
            }
            List<FeedItem> items = new ArrayList<>();
            HomeFeedSection homeSection = feed.bottomSection;
            if (homeSection != null) {
                int type = homeSection.type;
                // The bottom section is shown only for types 7, 6, 4 and 0; any other type is left
                // out.
                if (type == 7 || type == 6 || type == 4 || type == 0) {
                    items.add(new HomeFeedSectionItem(homeSection));
                }
            }
            // A divider always closes the empty-page result, with or without a section.
            items.add(new DividerItem());
            return Observable.just(items);
        }
    }

}
