package actions;

import android.content.DialogInterface;

import com.evsanor.dravino.android.oem.Main;

/**
 * Dialog action that sends an activity to a screen; kind picks the target. Kind 2: the sign-in
 * button of Main's authorization dialog opens authorization over the splash, in the dialog
 * router, under Main's authorization request code.
 */
public final class ActivityActionAdapter implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityActionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 2: {
                Main main = (Main) this.target;
                dialog.dismiss();
                main.navigationController.showAuthorization(main.dialogRouterFragment, null, main.requestAuthorization);
                return;
            }
            default:
                throw new IllegalStateException("Unknown action kind " + this.kind);
        }
    }
}
