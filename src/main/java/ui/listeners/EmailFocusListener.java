/*
 * Focus listener for oldPasswordLayout. Gaining focus clears its error, and losing focus with
 * empty text sets the empty-email error.
 */
package ui.listeners;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.settings.view.ChangePasswordView;

public final class EmailFocusListener implements View.OnFocusChangeListener {

    public final ChangePasswordView passwordView;

    public EmailFocusListener(final ChangePasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {

        if (focused) {
            this.passwordView.oldPasswordLayout.setError(null);
        } else if (this.passwordView.oldPasswordLayout.getEditText().getText().toString().isEmpty()) {
            // Only a zero-length text counts as empty, so a field holding only spaces passes this
            // check.
            this.passwordView.oldPasswordLayout.setError(this.passwordView.getStringRes(R.string.error_empty_email));
        }

    }

}
