/*
 * Click listener that runs a more-menu item's four-argument action with the stored router
 * fragment, the session's current service, a false unauthorized flag and the menu item's URL.
 * Passing the URL lets actions such as the account and web view entries open a link instead of a
 * screen.
 */
package app.menu;

import android.view.View;

import app.session.AppSession;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.publications.model.MenuItem;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MoreMenuItem owner;
    public final RouterFragment fragment;
    public final MenuItem menuItem;

    public MenuItemClickListener(MoreMenuItem profileEvent, RouterFragment routerFragment, MenuItem menuItem) {
        this.owner = profileEvent;
        this.fragment = routerFragment;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        MoreMenuItem profileEvent = this.owner;
        RouterFragment routerFragment = this.fragment;
        MenuItem menuItem = this.menuItem;
        // Because the flag is always false on this path, the settings action opens settings rather
        // than stopping after popToRoot.
        profileEvent.action.invoke(routerFragment, AppSession.getCurrentService(), Boolean.FALSE, menuItem.getUrl());
    }
}
