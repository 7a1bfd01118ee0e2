package dialogs;

import android.content.DialogInterface;

import com.evsanor.dravino.android.oem.Main;

/**
 * Click listener shared by dialogs of several screens; kind picks the target's action. Kind 2:
 * the positive button of Main's migration dialog opens sign-in, whose result comes back to Main
 * under its sign-in request code.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 2: {
                Main main = (Main) this.target;
                dialog.dismiss();
                // The reference is cleared so that onResume does not rebuild a dialog the user
                // has answered.
                main.migrationDialog = null;
                main.navigationController.showSignIn(main.dialogRouterFragment, null, main.requestSignIn);
                return;
            }
            default:
                throw new IllegalStateException("Unknown dialog click kind " + this.kind);
        }
    }
}
