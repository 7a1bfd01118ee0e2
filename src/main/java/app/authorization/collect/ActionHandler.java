/*
 * Routes two kinds of callback to the object it was built with. A plain action either removes a
 * sign-in fragment from its router or finishes the main activity. An indexed action opens a
 * reading-options dialog over a flow fragment. kind is fixed at construction and picks the branch
 * in onAction(), while onAction(int) does not read kind at all.
 */
package app.authorization.collect;

import android.content.Context;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.oem.Main;

import app.access.DialogBase;
import dialogs.ReadingOptionsDialog;
import popups.ActionWindow;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind decides what target is: 0 means an AuthorizationFragment, any other value a Main activity.
 * onAction(int) always casts target to FlowFragment, so it needs one.
 */
public final class ActionHandler implements DialogBase.ActionListener, ActionWindow.Listener {
    /**
     * Read only by onAction(); every value other than 0 takes the activity branch.
     */
    public final int kind;
    public final Object target;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAction() {
        switch (kind) {
            case 0:
                AuthorizationFragment fragment = (AuthorizationFragment) target;
                AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RouterFragment routerFragment = fragment.getRouterFragment();
                // A fragment with no router stays where it is, and nothing else happens.
                if (routerFragment != null) {
                    routerFragment.removeFragment(fragment);
                    return;
                }
                return;
            default:
                Main activity = (Main) target;
                int i = Main.classInit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }

    @Override
    public final void onAction(int i) {
        FlowFragment fragment = (FlowFragment) target;
        int i2 = FlowFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireContext throws if the fragment is not attached, so the dialog can only be built
        // while it is.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        ReadingOptionsDialog dialog = new ReadingOptionsDialog(requireContext);
        dialog.show();
        // The window is closed only after the dialog has been shown, and the index i plays no part
        // in either step.
        fragment.getActionWindow().dismiss();
    }
}
