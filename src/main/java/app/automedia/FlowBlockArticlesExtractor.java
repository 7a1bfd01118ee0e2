/*
 * Flattens flow blocks into articles. Only ArticleItem blocks are kept, and each one contributes
 * its article followed by its related articles, if any, in their stored order.
 */
package app.automedia;

import app.issue.Article;


import feed.items.ArticleItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlowBlockArticlesExtractor extends Lambda implements Function1 {
    public static final FlowBlockArticlesExtractor INSTANCE = new FlowBlockArticlesExtractor();

    public FlowBlockArticlesExtractor() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "flowBlocks");
        // filterIsInstance drops every block that is not an ArticleItem but keeps the order of the
        // rest.
        List articleItems = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        ArrayList articles = new ArrayList<>();
        for (ArticleItem articleItem : (ArrayList<ArticleItem>) articleItems) {
            Article article = articleItem.article;
            List articleGroup = CollectionsKt.mutableListOf(new Article[]{article});
            ArrayList extraArticles = article.relatedArticles;
            // A null related list adds nothing. Blocks [A with R1 and R2, a non-article, B with
            // null] give [A, R1, R2, B]; duplicates are not removed.
            if (extraArticles != null) {
                articleGroup.addAll(extraArticles);
            }
            CollectionsKt.addAll(articles, articleGroup);
        }
        return articles;
    }
}
