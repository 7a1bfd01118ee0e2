package app.category;

import app.events.ArticleIdEvent;

import tr.j_2;

/**
 * Drops the article named by the event from the list.
 */
public final class UpdateEventHandler extends tr.l implements sr.l {
    public final BookmarksFragment owner;

    public UpdateEventHandler(BookmarksFragment bookmarksFragment) {
        super(1);
        this.owner = bookmarksFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final ArticleIdEvent articleIdEvent = (ArticleIdEvent) obj;
        j_2.f(articleIdEvent, "event");
        this.owner.getAdapter().removeItem(articleIdEvent.articleId);
        // Runs after the removal so the empty state reflects the new item count.
        this.owner.updateEmptyState();
        return fr.n_2.a;
    }
}
