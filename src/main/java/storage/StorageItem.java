package storage;

/**
 * One entry of an action menu (the toolbar's overflow window): an id, an icon, a title with an
 * optional subtitle, and the callback told when the entry is picked.
 */
public class StorageItem {
    public final int id;
    public final int iconRes;
    public final String title;
    public final String subtitle;
    public final Callback callback;

    public StorageItem(int id, int iconRes, String title, String subtitle, Callback callback) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
    }

    /** Told when an entry of the menu is picked. */
    public interface Callback {
        void onItemSelected(int id);
    }

    /** Told when a layout entry (list, grid, ...) of a layout menu is picked. */
    public interface LayoutSelectionListener {
        void onLayoutSelected(int which);
    }
}
