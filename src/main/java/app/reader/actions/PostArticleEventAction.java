package app.reader.actions;

import app.eventbus.EventBus;
import app.events.ArticleEvent;
import app.issue.Article;

/**
 * The return value is always null.
 */
public final class PostArticleEventAction implements sr.a_2 {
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
