/*
 * Shows a save failure as an alert dialog instead of the base class's toast, by overriding
 * showError. SaveUserInfoErrorFunction calls showError after a failed save, so the override
 * applies there. The title and message come from the error, except for one server error key that
 * gets its own texts and a second button.
 */
package app.account.userinfo;

import app.di.AppContainer;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.JsonException;

import kotlin.jvm.internal.Intrinsics;

import userview.UserViewHost;

public final class ErrorDialogPresenter extends BaseUserInfoPresenter {
    public ErrorDialogPresenter(Service service, UserViewHost infoView) {
        // No user info is passed in; a later successful loadUserInfo stores one on the presenter.
        super(service, infoView, null);
        Intrinsics.checkNotNullParameter(infoView, "infoView");
    }

    @Override
    public final void showError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // Defaults for any error: the generic dialog title, and the throwable's own message, which
        // may be null.
        String string = AppContainer.getExistingInstance().appContext.getString(R.string.error_dialog_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String message = throwable.getMessage();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.view.getContext());
        builder.setPositiveButton(R.string.btn_ok, DismissListener.INSTANCE);
        boolean isJsonError = throwable instanceof JsonException;
        if (isJsonError) {
            JsonException jsonException = (JsonException) throwable;
            // An already registered e-mail gets an extra button that leads to password recovery.
            if (Intrinsics.areEqual(jsonException.errorKey, "Accounting.Validators.LogonEmailUniqueValidator.ErrorMessage")) {
                message = AppContainer.getExistingInstance().appContext.getString(R.string.error_email_exists_restore_password);
                string = AppContainer.getExistingInstance().appContext.getString(R.string.error_email_in_use);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Only in this case do both the title and the message change. The extra button
                // hands control to OpenNavigationListener, which opens the sign-in page.
                builder.setNegativeButton(R.string.forgot_password, new OpenNavigationListener(this));
            }
        }
        AlertDialog.Builder params = builder;
        params.setTitle(string);
        params.setMessage(message);
        // The title and message are applied to the same builder just before show, so the e-mail
        // case above can still replace them.
        builder.show();
    }
}
