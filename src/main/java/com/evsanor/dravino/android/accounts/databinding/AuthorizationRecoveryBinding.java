/*
 * Wraps the recovery page, binding the username field, recovery button and progress bar. bind
 * looks them up in that order and stops at the first one missing, putting its resource name into a
 * NullPointerException. The constructor only stores what it gets, so a direct caller must pass
 * non-null views itself.
 */
package com.evsanor.dravino.android.accounts.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evsanor.eldoradonewstimes.android.R;

/** Password recovery page of the sign-in flipper. */
public final class AuthorizationRecoveryBinding implements ViewBinding {
    public final View rootView;
    public final TextInputLayout recoveryUserName;
    public final MaterialButton recoveryBtnRecovery;
    public final ProgressBar recoveryProgressbar;

    public AuthorizationRecoveryBinding(View rootView, TextInputLayout recoveryUserName, MaterialButton recoveryBtnRecovery, ProgressBar recoveryProgressbar) {
        this.rootView = rootView;
        this.recoveryUserName = recoveryUserName;
        this.recoveryBtnRecovery = recoveryBtnRecovery;
        this.recoveryProgressbar = recoveryProgressbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AuthorizationRecoveryBinding bind(View view) {
        // id always holds the lookup in progress; e.g. if the username field and button exist but
        // the progress bar does not, the message names recovery_progressbar.
        int id = R.id.recovery_user_name;
        TextInputLayout userName = ViewBindings.findChildViewById(view, id);
        if (userName != null) {
            id = R.id.recovery_btn_recovery;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.recovery_progressbar;
                ProgressBar progress = ViewBindings.findChildViewById(view, id);
                if (progress != null) {
                    return new AuthorizationRecoveryBinding(view, userName, button, progress);
                }
            }
        }
        // Thrown instead of returning a binding with null required fields.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
