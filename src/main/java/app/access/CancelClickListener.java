/*
 * Reacts when a dialog is cancelled, choosing by kind what to do with the stored target: kind 0
 * tells an OrderHelper the flow ended with notifyCallback(true), and any other kind closes a
 * PublicationOrderFragment.
 */
package app.access;

import android.content.DialogInterface;

import com.evsanor.dravino.android.ui.PublicationOrderFragment;

public final class CancelClickListener implements DialogInterface.OnCancelListener {

    /**
     * Selects the branch in onCancel; target must be of the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int kind;

    public final Object target;

    public CancelClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                OrderHelper helper = (OrderHelper) target;
                helper.notifyCallback(true);
                break;
            }
            default: {
                PublicationOrderFragment fragment = (PublicationOrderFragment) target;
                int flags = PublicationOrderFragment.NO_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The progress dialog reference is cleared before finish so the fragment no longer
                // points at the dialog that is going away.
                fragment.progressDialog = null;
                fragment.finish(0, null);
                break;
            }
        }
    }
}
