package menus;

/**
 * An entry of the reader's options menu.
 */
public final class MenuAction {
    private MenuAction() {
    }

    /** Told when the entry at position is chosen. */
    public interface OnSelectedListener extends app.menu.StorageItem.SelectionListener {
        @Override
        void onSelected(int position);
    }
}
