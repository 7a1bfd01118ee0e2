package app.events;

/**
 * An item was selected or unselected.
 */
public final class SelectionEvent {
    public final Object item;
    public final boolean selected;

    public SelectionEvent(Object item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }
}
