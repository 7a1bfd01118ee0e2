package com.evsanor.dravino.android.publications.view;

import app.menu.StorageItem;
import app.ui.ImageRequest;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

/**
 * The "most current" entry of the publications toolbar menu: closes the menu, sorts the filter by date, rebuilds the menu and tells the
 * details listener.
 */
public final class SortByDateListener implements StorageItem.Listener {
    public final PublicationsListToolbar toolbar;
    public final NewspaperFilter filter;

    public SortByDateListener(PublicationsListToolbar toolbar, NewspaperFilter filter) {
        this.toolbar = toolbar;
        this.filter = filter;
    }

    @Override
    public final void onItemSelected(int position) {
        ImageRequest menu = this.toolbar.toolbarBanner;
        if (menu != null) {
            menu.dismiss();
        }
        this.filter.setSortOrder(NewspaperFilter.SortOrder.Date);
        this.toolbar.buildMenuItems(this.filter);
        PublicationsListToolbar.Listener listener = this.toolbar.getDetailsListener();
        if (listener != null) {
            listener.onSortChanged(this.filter);
        }
    }
}
