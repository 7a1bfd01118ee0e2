/*
 * Handles a confirming click at most once. It cancels the dialog, turns off internal-memory use in
 * the settings, and reports the controller's service with the reload flag.
 */
package app.auth;

import android.content.DialogInterface;

import app.access.Ref;

public final class ConfirmOnceClickListener implements DialogInterface.OnClickListener {
    public final AuthorizationController owner;
    public final Ref confirmedFlag;
    public final boolean reloadOnCancel;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        AuthorizationController owner = this.owner;
        Ref confirmedFlag = this.confirmedFlag;
        boolean reload = this.reloadOnCancel;
        // After the first click sets the flag, later clicks do nothing. The Ref must hold a
        // Boolean.
        if (!((Boolean) confirmedFlag.value).booleanValue()) {
            confirmedFlag.value = Boolean.TRUE;
            dialog.cancel();
            owner.settings.setUseInternalMemory(false);
            owner.notifyResult(reload, owner.service);
        }
    }

    public ConfirmOnceClickListener(AuthorizationController authorizationController, Ref confirmedFlag, boolean reloadOnCancel) {
        this.owner = authorizationController;
        this.confirmedFlag = confirmedFlag;
        this.reloadOnCancel = reloadOnCancel;
    }
}
