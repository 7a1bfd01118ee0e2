/*
 * Action that posts a new ArticleIdEvent, carrying the article id it was built with, on the shared
 * EventBus each time it runs.
 */
package app.catalog6;

import bus.EventBus;
import app.events.ArticleIdEvent;

public final class EventPostRunnable implements io.reactivex.functions.Action {
    public final String articleId;

    public EventPostRunnable(String str) {
        this.articleId = str;
    }

    @Override
    public final void run() {
        EventBus.instance.post(new ArticleIdEvent(this.articleId));
    }
}
