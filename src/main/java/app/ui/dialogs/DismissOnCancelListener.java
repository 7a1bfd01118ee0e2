/*
 * A single shared cancel listener that dismisses the dialog once it is cancelled, after a Kotlin
 * null check on the dialog argument that throws if it is null.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public static final DismissOnCancelListener instance = new DismissOnCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
