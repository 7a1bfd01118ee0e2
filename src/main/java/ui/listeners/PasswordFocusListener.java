/*
 * Focus listener for confirmPasswordLayout. Gaining focus clears its error, and losing focus sets
 * the too-short error when the text has fewer than six characters.
 */
package ui.listeners;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.settings.view.ChangePasswordView;

public final class PasswordFocusListener implements View.OnFocusChangeListener {

    public final ChangePasswordView passwordView;

    public PasswordFocusListener(final ChangePasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public final void onFocusChange(final View view, boolean focused) {

        if (focused) {
            this.passwordView.confirmPasswordLayout.setError(null);
        } else if (this.passwordView.confirmPasswordLayout.getEditText().getText().toString().length() < 6) {
            // length counts UTF-16 code units: "abcde" (5) gets the error and "abcdef" (6) does
            // not.
            this.passwordView.confirmPasswordLayout.setError(this.passwordView.getStringRes(R.string.error_password_short));
        }

    }

}
