/*
 * Kotlin one-argument function for ArticleIdEvent: it removes that article id from the owning
 * BookmarksFragment's adapter, then has the fragment update its empty state, returning Unit, just
 * as ChangeEventHandler does for a change event's item id.
 */
package app.category;

import app.events.ArticleIdEvent;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateEventHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BookmarksFragment owner;

    public UpdateEventHandler(BookmarksFragment bookmarksFragment) {
        super(1);
        this.owner = bookmarksFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final ArticleIdEvent articleIdEvent = (ArticleIdEvent) obj;
        Intrinsics.checkNotNullParameter(articleIdEvent, "event");
        this.owner.getAdapter().removeItem(articleIdEvent.articleId);
        this.owner.updateEmptyState();
        return kotlin.Unit.INSTANCE;
    }
}
