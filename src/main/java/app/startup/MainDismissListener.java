/*
 * A dialog button listener that closes the dialog and then notifies the Main activity through
 * onDialogDismissed.
 */
package app.startup;

import android.content.DialogInterface;

import com.evsanor.dravino.android.oem.Main;

import kotlin.jvm.internal.Intrinsics;

public final class MainDismissListener implements DialogInterface.OnClickListener {
    public final Main main;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        final Main main = this.main;
        Intrinsics.checkNotNullParameter(main, "this$0");
        // The dialog is dismissed before the activity is told, and the button index is ignored.
        dialog.dismiss();
        main.onDialogDismissed();
    }

    public MainDismissListener(Main main) {
        this.main = main;
    }
}
