/*
 * Kotlin one-argument function that takes a bookmarks ChangeEvent, removes the event's item id
 * from the owning BookmarksFragment's adapter, then has the fragment update its empty state,
 * returning Unit.
 */
package app.category;

import bookmarks.ChangeEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeEventHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BookmarksFragment owner;

    public ChangeEventHandler(BookmarksFragment bookmarksFragment) {
        super(1);
        this.owner = bookmarksFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final ChangeEvent changeEvent = (ChangeEvent) obj;
        Intrinsics.checkNotNullParameter(changeEvent, "event");
        // The removal runs first, so updateEmptyState runs against the adapter after the item is
        // gone.
        this.owner.getAdapter().removeItem(changeEvent.item.id);
        this.owner.updateEmptyState();
        return kotlin.Unit.INSTANCE;
    }
}
