/*
 * Event carrying the id of an article; the constructor throws on a null id.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleIdEvent {
    public final String articleId;

    public ArticleIdEvent(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        this.articleId = articleId;
    }
}
