package listeners;

import app.menu.StorageItem;
import app.ui.ImageRequest;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;

/**
 * The "most popular" entry of the publications toolbar menu: closes the menu, sorts the filter by
 * rate, rebuilds the menu (before the listener hears of it) and tells the details listener.
 */
public final class SortByPopularListener implements StorageItem.Listener {
    public final PublicationsListToolbar toolbar;
    public final NewspaperFilter filter;

    public SortByPopularListener(PublicationsListToolbar toolbar, NewspaperFilter filter) {
        this.toolbar = toolbar;
        this.filter = filter;
    }

    @Override
    public final void onItemSelected(int position) {
        ImageRequest menu = this.toolbar.toolbarBanner;
        if (menu != null) {
            menu.dismiss();
        }
        this.filter.setSortOrder(NewspaperFilter.SortOrder.Rate);
        this.toolbar.buildMenuItems(this.filter);
        PublicationsListToolbar.Listener listener = this.toolbar.getDetailsListener();
        if (listener != null) {
            listener.onSortChanged(this.filter);
        }
    }
}
