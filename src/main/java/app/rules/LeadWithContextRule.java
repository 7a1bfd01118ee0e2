package app.rules;

import android.content.Context;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * A lead article with an image, followed by two context articles (block 401, the 4-column
 * three-article layout). It is the first rule the large layouts try.
 */
public final class LeadWithContextRule implements CatalogFilter {
    public final int type;
    public final int count;

    /**
     * context is not used, and type and count are fixed at 401 and 3.
     */
    public LeadWithContextRule(Context context) {
        type = 401;
        count = 3;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final int count() {
        return count;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);
        // The lead must have a title and an image to fill the wide slot; the two context
        // articles may be anything.
        return articles.size() >= count
                && articles.get(0).article.title != null
                && !articles.get(0).article.getImages().isEmpty();
    }
}
