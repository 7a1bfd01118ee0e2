/*
 * RxJava completion action that does nothing if the fragment is finishing. Otherwise it hides the
 * progress dialog if it is still showing, redraws the profile header and sends the child router
 * back one step.
 */
package app.home3;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.evsanor.dravino.android.core.RouterFragment;

public final class DialogDismissRunnable implements Action {
    public final MoreFragment fragment;
    public final ProgressDialog dialog;

    public DialogDismissRunnable(MoreFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final MoreFragment fragment = this.fragment;
        final Dialog dialog = this.dialog;
        if (!fragment.isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // getView() is null once the fragment's view has been destroyed, and in that case the
            // header refresh is skipped.
            if (fragment.getView() != null) {
                MoreFragment.refreshProfileHeader(fragment, fragment.getView());
            }
            RouterFragment childRouterFragment = fragment.childRouterFragment;
            if (childRouterFragment != null) {
                childRouterFragment.handleBack();
            } else {
                // An unassigned router raises Kotlin's uninitialized-property exception; the throw
                // null only marks this branch as not returning.
                Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                throw null;
            }
        }
    }
}
