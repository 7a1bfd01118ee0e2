package com.braze.ui.inappmessage;

import app.menu.StorageItem;
import app.ui.ImageRequest;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;

/**
 * The "most current" entry of the publications toolbar menu (an R8 lambda of the app that landed
 * in this package): closes the menu, sorts the filter by date, rebuilds the menu and tells the
 * details listener.
 */
public final class e_2 implements StorageItem.Listener {
    public final PublicationsListToolbar toolbar;
    public final NewspaperFilter filter;

    public e_2(PublicationsListToolbar toolbar, NewspaperFilter filter) {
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
