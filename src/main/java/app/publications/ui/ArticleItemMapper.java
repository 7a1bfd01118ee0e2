/*
 * Kotlin function object that maps an ArticleItem to its article field.
 * ArticlesSearchList.getArticles applies it only to items that already passed
 * ArticleItemPredicate.
 */
package app.publications.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import feed.items.ArticleItem;

public final class ArticleItemMapper extends Lambda implements Function1 {
    public static final ArticleItemMapper INSTANCE;

    static {
        INSTANCE = new ArticleItemMapper();
    }

    @Override
    public final Object invoke(final Object o) {
        // A value that isn't an ArticleItem fails on this cast with ClassCastException, and a null
        // fails on the check below.
        final ArticleItem articleItem = (ArticleItem) o;
        Intrinsics.checkNotNullParameter(articleItem, "it");
        return articleItem.article;
    }

    public ArticleItemMapper() {
        super(1);
    }
}
