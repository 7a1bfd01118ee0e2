/*
 * Turns one page of home-feed JSON into FeedItems, adding section header items and section items
 * where the section changes between elements. Direction 1 extends the feed downward, appending in
 * order; any other value extends it upward, walking the page backwards and prepending. Section
 * boundaries live in the shared HomeFeedSource, so each call depends on the pages mapped before
 * it.
 */
package app.homefeed2;

import timber.log.Timber;
import ads.AdsConfig;
import feed.FeedItemParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import feed.items.AdBlockItem;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import feed.items.HomeFeedSectionHeaderItem;
import feed.items.HomeFeedSectionItem;
import feed.items.OnboardingItem;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class HomeFeedSectionMapper implements Function {
    /**
     * Its bottomSection, topSection and initialSection are read and overwritten per element and
     * carry over between calls.
     */
    public final HomeFeedSource feedState;
    public final int direction;
    public final FeedItemParser sectionParser;

    @Override
    public final Object apply(Object obj) {
        HomeFeedSource feedState = this.feedState;
        int direction = this.direction;
        FeedItemParser sectionParser = this.sectionParser;
        JsonArray array = (JsonArray) obj;
        // Direction 1 appends items in order, any other direction prepends them
        ArrayList<JsonElement> ordered = new ArrayList<>(array.size());
        // With direction 0, [a, b, c] is walked as c, b, a; prepending each result restores a, b,
        // c in the returned list.
        for (JsonElement element : array) {
            if (direction == 1) {
                ordered.add(element);
                continue;
            }
            ordered.add(0, element);
        }
        ArrayList<FeedItem> items = new ArrayList<>(array.size());
        for (JsonElement element : ordered) {
            try {
                JsonObject itemObject = element.getAsJsonObject();
                JsonElement sectionElement = itemObject.get("section");
                FeedItem item = sectionParser.parse(itemObject, false);
                // Ad blocks are dropped while ads are disabled, before any section state changes.
                if (item instanceof AdBlockItem && !AdsConfig.isEnabled()) {
                    continue;
                }
                HomeFeedSection section = null;
                if (sectionElement != null && !sectionElement.isJsonNull()) {
                    HomeFeedSection itemSection = new HomeFeedSection(sectionElement.getAsJsonObject());
                    if (item instanceof ArticleItem) {
                        ((ArticleItem) item).article.setSection(itemSection);
                    }
                    if (direction == 1) {
                        // Downward, a section change closes the previous bottom section: for types
                        // 7, 6, 4 and 0 its section item is emitted ahead of the new section's
                        // header.
                        if (!itemSection.equals(feedState.bottomSection)) {
                            if (feedState.initialSection == null) {
                                feedState.initialSection = itemSection;
                            }
                            HomeFeedSection previous = feedState.bottomSection;
                            if (previous != null) {
                                int type = previous.type;
                                if (type == 7 || type == 6 || type == 4 || type == 0) {
                                    items.add(new HomeFeedSectionItem(previous));
                                }
                            }
                            section = itemSection;
                        }
                        // bottomSection follows every sectioned item; topSection is only seeded by
                        // the first one.
                        feedState.bottomSection = itemSection;
                        if (feedState.topSection == null) {
                            feedState.topSection = itemSection;
                        }
                    } else if (!itemSection.equals(feedState.topSection)) {
                        // Upward, a change means the items just prepended belonged to the earlier
                        // top section, so its header is the one inserted.
                        HomeFeedSection previous = feedState.topSection;
                        if (previous != null) {
                            section = previous;
                        }
                        feedState.topSection = itemSection;
                    }
                } else if (direction == 1) {
                    // An unsectioned item ends the bottom section; an onboarding item first emits
                    // a section item for the section it ends.
                    if (item instanceof OnboardingItem) {
                        items.add(new HomeFeedSectionItem(feedState.bottomSection));
                    }
                    feedState.bottomSection = null;
                } else {
                    feedState.topSection = null;
                }
                if (direction == 1) {
                    if (section != null && section.hasHeader()) {
                        items.add(new HomeFeedSectionHeaderItem(section));
                    }
                    items.add(item);
                    continue;
                }
                // Inserts go to index 0, giving item, new top section's item, then the earlier
                // section's header; initialSection's header is skipped because the downward pass
                // emits it when recording that section.
                if (section != null && section.hasHeader()) {
                    if (!section.equals(feedState.initialSection)) {
                        items.add(0, new HomeFeedSectionHeaderItem(section));
                    }
                    HomeFeedSection top = feedState.topSection;
                    if (top != null) {
                        int type = top.type;
                        if (type == 7 || type == 6 || type == 4 || type == 0) {
                            items.add(0, new HomeFeedSectionItem(top));
                        }
                    }
                }
                items.add(0, item);
            } catch (Throwable e) {
                Timber.Forest logger = Timber.Forest;
                logger.tag("HomeFeed");
                logger.e(e);
            }
        }
        return items;
    }

    public HomeFeedSectionMapper(HomeFeedSource homeFeedSource, int i, FeedItemParser itemParser) {
        this.feedState = homeFeedSource;
        this.direction = i;
        this.sectionParser = itemParser;
    }
}
