/*
 * Dialog click listener whose kind picks both the target type and the action. Kind 0 cancels the
 * dialog and disposes the controller's pending request. Any other kind dismisses the dialog and
 * has the PublicationsHubFragment show its long dialog.
 */
package app.auth;

import android.content.DialogInterface;

import java.util.Objects;

import app.publications.PublicationsHubFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                Objects.requireNonNull(authorizationController);
                // cancel, unlike dismiss, also fires the dialog's cancel listener, if one is set,
                // before the request is disposed.
                dialogInterface.cancel();
                authorizationController.disposeRequest();
                return;
            default:
                PublicationsHubFragment publicationsHubFragment = (PublicationsHubFragment) this.target;
                dialogInterface.dismiss();
                publicationsHubFragment.showLongDialog();
                return;
        }
    }
}
