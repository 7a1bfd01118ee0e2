/*
 * Runs one of two dialog-button actions, chosen by the type code given at construction. Type 0
 * treats the target as a no-argument callback and invokes it. Any other type treats the target as
 * the Main activity, dismisses the dialog and finishes that activity.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evsanor.dravino.android.oem.Main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogButtonListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                Function0 positiveCallback = (Function0)this.target;
                Intrinsics.checkNotNullParameter(positiveCallback, "$positiveCallback");
                positiveCallback.invoke();
                return;
            }
            default:
                // Every type other than 0 lands here, so the target must be a Main instance or the
                // cast throws ClassCastException.
                Main target = (Main) this.target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                dialog.dismiss();
                target.finish();
        }
    }
}
