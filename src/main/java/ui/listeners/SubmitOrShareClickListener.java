/*
 * Click listener for two screens, chosen by action. Action 0 validates the ChangePasswordView
 * fields and, if all checks pass, asks its presenter to change the password. Any other value posts
 * a Share event from a PageViewToolbar. The target's runtime type must match the action, or the
 * cast throws.
 */
package ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.events.ToolbarItem;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.settings.view.ChangePasswordView;
import com.evsanor.dravino.android.newspaperview.PageViewToolbar;

import java.util.Objects;

public final class SubmitOrShareClickListener implements View.OnClickListener {

    public final int action;
    public final ViewGroup target;

    public SubmitOrShareClickListener(final ViewGroup target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {

        switch (action) {
            case 0:
                saveOnClick();
                break;

            default:
                shareOnClick();
                break;

        }

    }

    private void shareOnClick() {

        PageViewToolbar shareTarget = (PageViewToolbar) this.target;

        int shareId = PageViewToolbar.defaultOffset;
        Objects.requireNonNull(shareTarget);
        // The view passed with the event is the toolbar's own tools_share view, not the clicked
        // view.
        shareTarget.postActionEvent(ToolbarItem.ReaderToolbarButton.Share, shareTarget.findViewById(R.id.tools_share));

    }

    /**
     * The same rules as the focus listeners, checked in one pass, with an extra required check on
     * newPasswordLayout.
     */
    private void saveOnClick() {
        ChangePasswordView changePasswordView = (ChangePasswordView) this.target;
        String password = changePasswordView.confirmPasswordLayout.getEditText().getText().toString();
        String confirmPassword = changePasswordView.strengthLayout.getEditText().getText().toString();
        String newPassword = changePasswordView.newPasswordLayout.getEditText().getText().toString();
        // Errors left from earlier focus checks or saves are cleared first, so only this pass's
        // result is shown.
        changePasswordView.oldPasswordLayout.setError(null);
        changePasswordView.confirmPasswordLayout.setError(null);
        changePasswordView.strengthLayout.setError(null);

        boolean isValid = true;

        // The checks form one else-if chain, so only the first failing rule sets an error. The
        // empty-email rule applies only while the loading flag is true.
        if (changePasswordView.loading && changePasswordView.oldPasswordLayout.getEditText().getText().toString().isEmpty()) {
            // Email must not be empty.
            changePasswordView.oldPasswordLayout.setError(changePasswordView.getStringRes(R.string.error_empty_email));
            isValid = false;
        } else if (password.length() < 6) {
            changePasswordView.confirmPasswordLayout.setError(changePasswordView.getStringRes(R.string.error_password_short));
            isValid = false;
        } else if (!password.equals(confirmPassword)) {
            changePasswordView.strengthLayout.setError(changePasswordView.getStringRes(R.string.error_passwords_not_match));
            isValid = false;
        } else if (TextUtils.isEmpty(newPassword)) {
            changePasswordView.newPasswordLayout.setError(changePasswordView.getStringRes(R.string.error_password_required));
            isValid = false;
        }

        if (isValid) {
            // The arguments are passed in this order: newPasswordLayout, confirmPasswordLayout,
            // then oldPasswordLayout. Each text is read again here rather than reusing the locals.
            changePasswordView.presenter.changePassword(changePasswordView.newPasswordLayout.getEditText().getText().toString(), changePasswordView.confirmPasswordLayout.getEditText().getText().toString(), changePasswordView.oldPasswordLayout.getEditText().getText().toString());
        }

    }

}
