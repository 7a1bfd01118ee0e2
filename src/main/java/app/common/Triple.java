package app.common;

/**
 * A menu action bound to three values: the item it acts on, its owner and its options. The menu
 * calls {@link #onAction()} when the entry is chosen; the base does nothing.
 */
public class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void onAction() {
    }
}
