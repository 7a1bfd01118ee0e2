/*
 * Confirm-button listener that switches the presenter's settings to internal memory and then
 * reports the result through notifyResult with the stored force flag and the presenter's service.
 */
package app.auth;

import android.content.DialogInterface;

import app.access.Ref;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public ConfirmClickListener(AuthorizationController presenter, Ref once, boolean force) {
        this.presenter = presenter;
        this.once = once;
        this.force = force;
    }

    @Override
    public final void onClick(DialogInterface dialog1, int which) {
        AuthorizationController presenter = this.presenter;
        Ref once = this.once;
        boolean force = this.force;
        // Runs only on the first click
        if (!(Boolean) once.value) {
            // The shared Ref works as a one-shot latch: setting it first means later clicks on any
            // listener holding the same Ref do nothing. Its value must be a non-null Boolean, or
            // unboxing throws.
            once.value = Boolean.TRUE;
            dialog1.cancel();
            presenter.settings.setUseInternalMemory(true);
            presenter.notifyResult(force, presenter.service);
        }
    }

    public final AuthorizationController presenter;

    public final Ref once;

    public final boolean force;

}
