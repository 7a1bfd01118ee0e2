/*
 * Dialog click listener in which which selects how the payload is used. Value 0 runs the
 * ErrorEvent's positive action callback. Any other value invokes the payload as a Function0
 * negative callback.
 */
package app.access;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final Object payload;
    public final int which;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                ErrorEvent showDialog = (ErrorEvent) this.payload;
                Intrinsics.checkNotNullParameter(showDialog, "$this_showDialog");
                Runnable runnable = showDialog.positiveAction.callback;
                // A positive action without a callback leaves only the dialog's own closing on a
                // button press.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                // Here the payload must be a non-null Function0, or the cast or the null check
                // throws.
                Function0 callback = (Function0) this.payload;
                Intrinsics.checkNotNullParameter(callback, "$negativeCallback");
                callback.invoke();
                return;
        }
    }

    public DialogClickListener2(Object obj, int i) {
        this.which = i;
        this.payload = obj;
    }
}
