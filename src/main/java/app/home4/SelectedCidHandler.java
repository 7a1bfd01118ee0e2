/*
 * Two-argument callback for a fragment result. When the bundle carries SELECTED_CID, it clears the
 * HomeFragment's dialog router and opens that id through the page controller.
 */
package app.home4;

import android.os.BaseBundle;
import android.os.Bundle;

import app.fragments.BaseController;

import com.evsanor.dravino.android.core.RouterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedCidHandler extends Lambda implements Function2 {
    public final HomeFragment owner;

    @Override
    public final Object invoke(Object o, Object o1) {
        String str = (String) o;
        BaseBundle bundle = (Bundle) o1;
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String string = bundle.getString("SELECTED_CID");
        // Without SELECTED_CID nothing happens. The router is looked up separately for the clear
        // and for the open; whenever it is null, that step is skipped.
        if (string != null) {
            RouterFragment dialogRouter = this.owner.getDialogRouter();
            if (dialogRouter != null) {
                dialogRouter.removeFragments();
            }
            RouterFragment dialogRouter2 = this.owner.getDialogRouter();
            if (dialogRouter2 != null) {
                BaseController homeFragment = this.owner;
                HomeFragment.Companion companion = HomeFragment.Companion;
                homeFragment.getPageController().openSelectedCid(dialogRouter2, string);
            }
        }
        return Unit.INSTANCE;
    }

    public SelectedCidHandler(HomeFragment homeFragment) {
        super(2);
        this.owner = homeFragment;
    }
}
