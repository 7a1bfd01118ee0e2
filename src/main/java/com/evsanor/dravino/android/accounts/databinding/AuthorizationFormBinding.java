/*
 * Holds the views of the sign-in credentials form, found under a root view. bind looks up nine
 * required children in a fixed order, and each lookup runs only if the one before it succeeded.
 * The constructor is called only when all nine exist; the first gap ends in NullPointerException.
 * The hint view is looked up separately, in the constructor with findViewById, and is not part of
 * that check, so hintView can be null when the layout has no authorization_hint.
 */
package com.evsanor.dravino.android.accounts.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evsanor.eldoradonewstimes.android.R;

/** Credentials form of the sign-in screen; bound on the screen's root, where the form is included. */
public final class AuthorizationFormBinding implements ViewBinding {
    public final View rootView;
    public final TextInputLayout authorizationUserName;
    public final TextInputEditText authorizationUserNameEdit;
    public final TextInputLayout authorizationPassword;
    public final TextInputEditText authorizationPasswordEdit;
    public final TextInputLayout authorizationClientName;
    public final MaterialButton authorizationBtnAuthorize;
    public final MaterialButton authorizationBtnSignup;
    public final MaterialButton authorizationBtnRecovery;
    public final ProgressBar authorizationProgressbar;
    /** The hint under the form; shown only when it has text. */
    public final TextView hintView;

    /**
     * The constructor stores the given views as they are and checks none of them for null; only
     * bind guarantees that they are present.
     */
    public AuthorizationFormBinding(View rootView, TextInputLayout authorizationUserName, TextInputEditText authorizationUserNameEdit,
                                    TextInputLayout authorizationPassword, TextInputEditText authorizationPasswordEdit,
                                    TextInputLayout authorizationClientName, MaterialButton authorizationBtnAuthorize,
                                    MaterialButton authorizationBtnSignup, MaterialButton authorizationBtnRecovery,
                                    ProgressBar authorizationProgressbar) {
        this.rootView = rootView;
        this.authorizationUserName = authorizationUserName;
        this.authorizationUserNameEdit = authorizationUserNameEdit;
        this.authorizationPassword = authorizationPassword;
        this.authorizationPasswordEdit = authorizationPasswordEdit;
        this.authorizationClientName = authorizationClientName;
        this.authorizationBtnAuthorize = authorizationBtnAuthorize;
        this.authorizationBtnSignup = authorizationBtnSignup;
        this.authorizationBtnRecovery = authorizationBtnRecovery;
        this.authorizationProgressbar = authorizationProgressbar;
        // Unlike the nine fields above, this lookup runs on every construction, including direct
        // constructor calls that bypass bind, and it searches the whole subtree of rootView.
        this.hintView = rootView.findViewById(R.id.authorization_hint);
    }

    @Override
    public View getRoot() {
        // getRoot returns the view bind was given, which also holds the hint.
        return rootView;
    }

    /**
     * Before each lookup, id is set to the child being looked up, so it names the first one that
     * is missing.
     */
    public static AuthorizationFormBinding bind(View view) {
        // The order of the checks decides which id the message names when several views are
        // missing. If both password and progressbar are absent, the message names
        // authorization_password, because the checks stop at the first null.
        int id = R.id.authorization_user_name;
        // ViewBindings.findChildViewById searches below view for the id and returns null when
        // nothing matches, which each if below tests.
        TextInputLayout userName = ViewBindings.findChildViewById(view, id);
        if (userName != null) {
            id = R.id.authorization_user_name_edit;
            TextInputEditText userNameEdit = ViewBindings.findChildViewById(view, id);
            if (userNameEdit != null) {
                id = R.id.authorization_password;
                TextInputLayout password = ViewBindings.findChildViewById(view, id);
                if (password != null) {
                    id = R.id.authorization_password_edit;
                    TextInputEditText passwordEdit = ViewBindings.findChildViewById(view, id);
                    if (passwordEdit != null) {
                        id = R.id.authorization_client_name;
                        TextInputLayout clientName = ViewBindings.findChildViewById(view, id);
                        if (clientName != null) {
                            id = R.id.authorization_btn_authorize;
                            MaterialButton authorize = ViewBindings.findChildViewById(view, id);
                            if (authorize != null) {
                                id = R.id.authorization_btn_signup;
                                MaterialButton signup = ViewBindings.findChildViewById(view, id);
                                if (signup != null) {
                                    id = R.id.authorization_btn_recovery;
                                    MaterialButton recovery = ViewBindings.findChildViewById(view, id);
                                    if (recovery != null) {
                                        id = R.id.authorization_progressbar;
                                        ProgressBar progress = ViewBindings.findChildViewById(view, id);
                                        if (progress != null) {
                                            // The arguments follow the lookup order, and view
                                            // becomes rootView.
                                            return new AuthorizationFormBinding(view, userName, userNameEdit, password, passwordEdit,
                                                    clientName, authorize, signup, recovery, progress);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here, and getResourceName turns id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
