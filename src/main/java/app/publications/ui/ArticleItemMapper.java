package app.publications.ui;

import feed.items.ArticleItem;

/**
 * Accepts only ArticleItem inputs, so it must run after ArticleItemPredicate or the cast throws.
 */
public final class ArticleItemMapper extends tr.l implements sr.l {
    public static final ArticleItemMapper INSTANCE;

    static {
        INSTANCE = new ArticleItemMapper();
    }

    @Override
    public final Object invoke(final Object o) {
        final ArticleItem articleItem = (ArticleItem) o;
        tr.j_2.f(articleItem, "it");
        return articleItem.article;
    }

    public ArticleItemMapper() {
        super(1);
    }
}
