/*
 * Click handler for one configurable entry of the more menu. It runs the entry's action with the
 * child router, the view model's current service, the fragment's masterDetail flag and the menu
 * item's URL. It then asks the fragment to recolour the selectable button group against the anchor
 * view.
 */
package app.home3;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import app.menu.MoreMenuItem;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.publications.model.MenuItem;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MoreMenuItem item;
    public final View view;
    public final MoreFragment fragment;
    public final MenuItem menuItem;
    public final View anchorView;

    public MenuItemClickListener(MoreMenuItem item, MoreFragment fragment, MenuItem menuItem, View view,
                          View anchorView) {
        this.item = item;
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.view = view;
        this.anchorView = anchorView;

    }


    @Override
    public final void onClick(View it) {
        RouterFragment childRouterFragment = this.fragment.childRouterFragment;
        // An unassigned router throws Kotlin's uninitialized-property exception before the action
        // runs, so the tab colours are not updated either.
        if (childRouterFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
            throw null;
        }
        this.item.action.invoke(childRouterFragment, this.fragment.getViewModel().getService(), this.fragment.masterDetail, this.menuItem.getUrl());
        ViewGroup selectable = (ViewGroup) this.view.findViewById(R.id.selectable_buttons_configurable);
        MoreFragment fragment = this.fragment;
        View view = this.anchorView;
        fragment.updateTabColors(selectable, view);
    }
}
