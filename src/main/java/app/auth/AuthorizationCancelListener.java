/*
 * Cancel listener for the device-error dialog: on the first cancel it dismisses the dialog and
 * cancels the controller's pending request.
 */
package app.auth;

import android.content.DialogInterface;

import app.access.Ref;

import java.util.Objects;

public final class AuthorizationCancelListener implements DialogInterface.OnCancelListener {
    public final AuthorizationController owner;
    public final Ref<Boolean> flag;

    public AuthorizationCancelListener(AuthorizationController owner, Ref<Boolean> flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        var owner = this.owner;
        var flag = this.flag;
        Objects.requireNonNull(owner);
        // flag is shared with the dialog's buttons, so whichever acts first sets it and later
        // events do nothing.
        if (!flag.value) {
            flag.value = Boolean.TRUE;
            dialog.dismiss();
            owner.disposeRequest();
        }
    }
}
