package app.authorization.collect;

import android.content.DialogInterface;

/**
 * OK on the password-recovery success dialog: closes the dialog and flips the sign-in screen back
 * from the recovery page to the credentials form, where the e-mail field already holds the
 * address.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public final AuthorizationFragment fragment;

    public OkClickListener(AuthorizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The binding exists only while the fragment has its view.
        if (fragment.getView() != null) {
            fragment.getBinding().viewFlipper.showPrevious();
        }
    }
}
