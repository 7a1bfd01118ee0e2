/*
 * Handles a dialog button in one of two ways chosen by kind. Kind 0 dismisses the dialog and then
 * runs an optional Runnable, and any other value opens the main screen from a Context and then
 * dismisses.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;

import app.launch.ScreenLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Holds a Runnable for kind 0 and a Context for any other kind; passing the wrong object for
     * the kind fails the cast on click.
     */
    public final Object context;

    public DialogOkListener(Object obj, int i) {
        this.kind = i;
        this.context = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.context;
                RadioFragment.Companion companion = RadioFragment.Companion;
                dialogInterface.dismiss();
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                Context context = (Context) this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                ScreenLauncher.Companion.open(context, ScreenLauncher.Destination.Main.INSTANCE);
                dialogInterface.dismiss();
                return;
        }
    }
}
