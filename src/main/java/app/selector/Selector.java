package app.selector;

/**
 * A text whose links can be selected.
 */
public final class Selector {
    private Selector() {
    }

    /** Told the address of the link the user selected. */
    public interface Listener {
        void onUrlClicked(String url);
    }
}
