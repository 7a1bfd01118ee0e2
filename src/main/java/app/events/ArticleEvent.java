/*
 * Event carrying one article, which must be non-null at construction but can be replaced later.
 */
package app.events;

import app.issue.Article;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleEvent {
    public Article article;

    public ArticleEvent(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        this.article = article;
    }
}
