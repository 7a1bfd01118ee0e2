package app.menus;

/**
 * The highlight entry of the reader's menu.
 */
public final class HighlightMenu {
    private HighlightMenu() {
    }

    /** Told when the highlight entry at position is toggled. */
    public interface Listener extends app.menu.StorageItem.SelectionListener {
        void onHighlightToggled(int position);

        /** A pick of the menu entry toggles the highlights. */
        @Override
        default void onSelected(int position) {
            onHighlightToggled(position);
        }
    }
}
