/*
 * A no-argument Kotlin function that posts an ArticleEvent for its article on the shared event bus
 * on each invoke and returns null.
 */
package app.reader.actions;

import app.events.EventBus;
import app.events.ArticleEvent;
import app.issue.Article;
import kotlin.jvm.functions.Function0;

public final class PostArticleEventAction implements Function0 {
    public final Article article;

    public PostArticleEventAction(Article article) {
        this.article = article;
    }

    @Override
    public final Object invoke() {
        EventBus.INSTANCE.post(new ArticleEvent(this.article));
        return null;
    }
}
