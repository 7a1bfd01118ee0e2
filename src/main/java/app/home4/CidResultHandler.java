/*
 * Reacts to a key-and-bundle result for MultipleRssHomeController. When the bundle holds a
 * SELECTED_CID string, it clears the fragments of the controller's dialog router and then asks the
 * page controller to open that value on the same router. If the string is absent or the router is
 * null, nothing happens, and the key is checked for null but not otherwise used.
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

public final class CidResultHandler extends Lambda implements Function2 {
    public final MultipleRssHomeController controller;

    public CidResultHandler(MultipleRssHomeController controller) {
        super(2);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        BaseBundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String string2 = bundle.getString("SELECTED_CID");
        if (string2 != null) {
            RouterFragment dialogRouter = this.controller.getDialogRouter();
            if (dialogRouter != null) {
                // Removal comes first, so openCid below starts from an emptied router.
                dialogRouter.removeFragments();
            }
            RouterFragment dialogRouter2 = this.controller.getDialogRouter();
            if (dialogRouter2 != null) {
                BaseController baseController = this.controller;
                MultipleRssHomeController.Companion companion = MultipleRssHomeController.companion;
                baseController.getPageController().openCid(dialogRouter2, string2);
            }
        }
        return Unit.INSTANCE;
    }
}
