/*
 * Focus listener for the ChangePasswordView field tied to strengthLayout. Gaining focus clears
 * that layout's error. Losing focus sets the not-matching error when confirmPasswordLayout's text
 * differs from strengthLayout's.
 */
package ui.listeners;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.settings.view.ChangePasswordView;

public final class ConfirmFocusListener implements View.OnFocusChangeListener {

    public final ChangePasswordView passwordView;

    public ConfirmFocusListener(final ChangePasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public final void onFocusChange(final View view, final boolean focused) {

        // Clearing on focus lets the user retype without a stale error; a match on blur sets
        // nothing, so the cleared state stays.
        if (focused) {
            this.passwordView.strengthLayout.setError(null);
        } else if (!this.passwordView.confirmPasswordLayout.getEditText().getText().toString().equals(this.passwordView.strengthLayout.getEditText().getText().toString())) {
            // The comparison is exact and untrimmed: "abc " and "abc" do not match.
            this.passwordView.strengthLayout.setError(this.passwordView.getStringRes(R.string.error_passwords_not_match));
        }

    }

}
