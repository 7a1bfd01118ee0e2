package app.menus;

/**
 * The highlight entry of the reader's menu.
 */
public final class HighlightMenu {
    private HighlightMenu() {
    }

    /** Told when the highlight entry at position is toggled. */
    public interface Listener {
        void onHighlightToggled(int position);
    }
}
