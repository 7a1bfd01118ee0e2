package menus;

/**
 * An entry of the reader's options menu.
 */
public final class MenuAction {
    private MenuAction() {
    }

    /** Told when the entry at position is chosen. */
    public interface OnSelectedListener {
        void onSelected(int position);
    }
}
