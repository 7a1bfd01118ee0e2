package libraryevents;

import app.issue2.Issue;

/** Posted on the event bus when a library item is selected or deselected. */
public final class SelectionEvent {
    public final Issue item;
    public final boolean selected;

    public SelectionEvent(Issue item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }
}
