/*
 * Adapter click callback that passes the clicked view to the HomeFragment's showFilterMenu.
 */
package app.home4;

import android.view.View;

import app.publications.PublicationsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements PublicationsAdapter.ClickListener {
    public final HomeFragment owner;

    public ViewClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onViewClicked(View view) {
        // A null view throws here, before any menu is shown.
        Intrinsics.checkNotNullParameter(view, "view");
        HomeFragment owner = this.owner;
        HomeFragment.Companion companion = HomeFragment.Companion;
        owner.showFilterMenu(view);
    }
}
