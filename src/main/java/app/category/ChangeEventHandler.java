package app.category;

import bookmarks.ChangeEvent;

import tr.j_2;

/**
 * Drops the bookmark item named by the event from the list.
 */
public final class ChangeEventHandler extends tr.l implements sr.l {
    public final BookmarksFragment owner;

    public ChangeEventHandler(BookmarksFragment bookmarksFragment) {
        super(1);
        this.owner = bookmarksFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final ChangeEvent changeEvent = (ChangeEvent) obj;
        j_2.f(changeEvent, "event");
        this.owner.getAdapter().removeItem(changeEvent.item.id);
        // Runs after the removal so the empty state reflects the new count.
        this.owner.updateEmptyState();
        return fr.n_2.a;
    }
}
