package listeners;

import app.menu.StorageItem;
import app.ui.ImageRequest;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;

import filterbuttons.LayoutMode;

/**
 * The "list" entry of the publications toolbar menu (kind 2, target the toolbar, argument its
 * filter): closes the menu, switches the toolbar to the list layout, rebuilds the menu so the
 * selected mark moves, then tells the details listener.
 */
public final class ListViewListener implements StorageItem.LayoutSelectionListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ListViewListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void onLayoutSelected(int which) {
        PublicationsListToolbar toolbar = (PublicationsListToolbar) this.target;
        NewspaperFilter filter = (NewspaperFilter) this.argument;
        ImageRequest menu = toolbar.toolbarBanner;
        if (menu != null) {
            menu.dismiss();
        }
        // which is ignored: this entry always picks the list layout.
        LayoutMode mode = LayoutMode.List;
        toolbar.viewMode = mode;
        toolbar.buildMenuItems(filter);
        PublicationsListToolbar.Listener listener = toolbar.getDetailsListener();
        if (listener != null) {
            listener.onViewModeChanged(mode);
        }
    }
}
