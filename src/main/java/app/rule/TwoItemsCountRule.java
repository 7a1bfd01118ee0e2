package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import gr.q_2;

import java.util.List;

/**
 * Matches on two or more articles; links and text are not examined.
 */
public final class TwoItemsCountRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        return q_2.X(list, ArticleItem.class).size() >= 2;
    }

    @Override
    public final int count() {
        return 2;
    }

    @Override
    public final int getType() {
        return 307;
    }
}
