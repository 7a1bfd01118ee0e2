package app.menu;

import android.view.View;

import app.common.Triple;
import app.selection.PageSelection;

/**
 * One entry of an action menu (the reader's article popup, the page-set bar, the overflow
 * windows): an icon, a title with an optional subtitle, and what happens when it is picked.
 * Picking calls the entry's action (one of the listener interfaces below, or a Triple's
 * onAction). An entry with a layout of its own (type 0, layoutRes) is inflated from it and handed
 * to its clickListener for binding.
 * The listener interfaces are one callback in the shrunk build; they differ only in the name
 * each caller gives the method.
 */
public class StorageItem {
    /** Entry drawn from its own layout (layoutRes) and bound by its clickListener. */
    public static final int TYPE_LAYOUT = 0;
    /** Plain entry: icon, title and subtitle. */
    public static final int TYPE_ITEM = 1;

    /** Marker for everything an entry can call. */
    public interface Action {
    }

    /** Told the picked entry's position. */
    public interface SelectionListener extends Action {
        void onSelected(int position);
    }

    /** Told the picked entry's position. */
    public interface Listener extends Action {
        void onItemSelected(int position);
    }

    /** Told the picked entry's position. */
    public interface SelectListener extends Action {
        void j(int position);
    }

    /** Told the picked entry's position. */
    public interface Callback extends Action {
        void onOptionSelected(int position);
    }

    /** Told the picked entry's position. */
    public interface OnItemClickListener extends Action {
        void onItemClick(int position);
    }

    /** Told which layout entry (list, grid, ...) was picked. */
    public interface LayoutSelectionListener extends Action {
        void onLayoutSelected(int which);
    }

    /**
     * Binds the view of an entry with a layout of its own. Callers name the method onClick or a;
     * implementing either one is enough.
     */
    public interface ClickListener extends Action {
        default void onClick(View view) {
            a(view);
        }

        default void a(View view) {
        }
    }

    public int id;
    public int iconRes;
    public String text;
    public String subtitle;
    public Action action;
    /** The action of an entry built with a Triple (share, save to collection). */
    public Triple tripleAction;
    public boolean enabled = true;
    public boolean checked;
    public boolean visible = true;
    /** Shown disabled while offline. */
    public boolean onlineOnly;
    /** Page-set actions: enabled only with a connection. */
    public boolean requiresConnection;
    /** Page-set actions: the selected pages they work on. */
    public PageSelection selection;
    public int type = TYPE_ITEM;
    /** Row layout of this entry; 0 means the adapter's own. */
    public int layoutResId;
    /** Layout of a TYPE_LAYOUT entry. */
    public int layoutRes;
    public int colorRes;
    public Action clickListener;
    /** Font sheets and other layout entries built like dialogs. */
    public int style;
    public int layoutId;
    public ClickListener viewBinder;

    public StorageItem() {
    }

    public StorageItem(int id, int iconRes, String text, String subtitle, Action action) {
        this.id = id;
        this.iconRes = iconRes;
        this.text = text;
        this.subtitle = subtitle;
        this.action = action;
    }

    public StorageItem(int iconRes, String text, String subtitle, boolean checked, Action action) {
        this.iconRes = iconRes;
        this.text = text;
        this.subtitle = subtitle;
        this.checked = checked;
        this.action = action;
    }

    public StorageItem(int iconRes, String text, Triple tripleAction) {
        this.iconRes = iconRes;
        this.text = text;
        this.tripleAction = tripleAction;
    }

    public String getTitle() {
        return text;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** Runs the entry's action for a pick at position; a disabled entry does nothing. */
    public void select(int position) {
        if (!enabled) {
            return;
        }
        if (tripleAction != null) {
            tripleAction.onAction();
        }
        Action a = action != null ? action : clickListener;
        if (a instanceof SelectionListener) {
            ((SelectionListener) a).onSelected(position);
        } else if (a instanceof Listener) {
            ((Listener) a).onItemSelected(position);
        } else if (a instanceof SelectListener) {
            ((SelectListener) a).j(position);
        } else if (a instanceof Callback) {
            ((Callback) a).onOptionSelected(position);
        } else if (a instanceof OnItemClickListener) {
            ((OnItemClickListener) a).onItemClick(position);
        } else if (a instanceof LayoutSelectionListener) {
            ((LayoutSelectionListener) a).onLayoutSelected(position);
        }
    }

    /** Hands the inflated view of a layout entry to its binder. */
    public void bind(View view) {
        ClickListener binder = viewBinder;
        if (binder == null && clickListener instanceof ClickListener) {
            binder = (ClickListener) clickListener;
        }
        if (binder != null) {
            binder.onClick(view);
        }
    }
}
