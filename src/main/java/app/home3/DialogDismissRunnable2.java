/*
 * Completion step like DialogDismissRunnable but without the header refresh: unless the fragment
 * is finishing, it dismisses a still-showing progress dialog and sends the child router back.
 */
package app.home3;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.evsanor.dravino.android.core.RouterFragment;

public final class DialogDismissRunnable2 implements Action {
    public final MoreFragment fragment;
    public final ProgressDialog dialog;

    public DialogDismissRunnable2(MoreFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final MoreFragment fragment = this.fragment;
        final Dialog dialog = this.dialog;
        // A finishing fragment leaves both the dialog and the router untouched.
        if (!fragment.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            RouterFragment childRouterFragment = fragment.childRouterFragment;
            if (childRouterFragment != null) {
                childRouterFragment.handleBack();
            } else {
                // Reached only when the router was never assigned, and the helper throws before
                // handleBack could run.
                Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                throw null;
            }
        }
    }
}
