package app.publications.ui;

import feed.items.ArticleItem;

/**
 * Matches only ArticleItem instances. A null input never matches.
 */
public final class ArticleItemPredicate extends tr.l implements sr.l {
    public static final ArticleItemPredicate INSTANCE;

    public ArticleItemPredicate() {
        super(1);
    }

    static {
        INSTANCE = new ArticleItemPredicate();
    }

    @Override
    public final Object invoke(final Object o) {
        return o instanceof ArticleItem;
    }
}
