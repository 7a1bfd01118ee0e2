/*
 * Kotlin filter function that returns true only for ArticleItem instances; null yields false
 * because instanceof rejects it. ArticlesSearchList uses its INSTANCE to pick article rows.
 */
package app.publications.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import feed.items.ArticleItem;

public final class ArticleItemPredicate extends Lambda implements Function1 {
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
