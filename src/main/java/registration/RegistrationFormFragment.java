package registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evsanor.dravino.android.accounts.registration.view.CreateAccountView;
import com.evsanor.eldoradonewstimes.android.R;

import app.auth.AuthorizationController;
import app.catalog6.AccountApi;
import app.di.AppContainer;
import app.fragments.BaseFragment;
import logging.Log2;

/**
 * The in-app registration screen (last fallback of ScreenProvider.createSearchPresenter, when no
 * outside sign-in provider is configured): the create-account form (CreateAccountView). Sign-up
 * registers the e-mail and password as sign-in does (universal-register; the server creates the
 * account it does not know yet), sends the form's e-mail choices for the new account and closes
 * with RESULT_OK; "back to sign in" opens the sign-in screen in its place.
 */
public final class RegistrationFormFragment extends BaseFragment implements CreateAccountView.CreateAccountListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CreateAccountView form = (CreateAccountView) inflater.inflate(R.layout.signup_form, container, false);
        form.setListener(this);
        return form;
    }

    @Override
    public void onSignUpRequested() {
        CreateAccountView form = (CreateAccountView) requireView();
        EditText email = form.findViewById(R.id.user_email);
        EditText password = form.findViewById(R.id.user_pwd);
        if (email.getText().toString().trim().isEmpty()) {
            email.setError(getString(R.string.error_empty_username));
            return;
        }
        if (password.getText().length() == 0) {
            password.setError(getString(R.string.error_empty_password));
            return;
        }
        AppContainer container = AppContainer.getExistingInstance();
        AuthorizationController controller = container.getNavigationController().createAuthorizationController(requireActivity());
        controller.listener = (success, service) -> {
            if (success) {
                AccountApi.updateNotificationSettings(service, form.userEmailPromo.isChecked(),
                        form.userEmailNewsDigest.isChecked()).subscribe(() -> { }, Log2::error);
                finishWithResult(Activity.RESULT_OK, null);
            }
        };
        controller.activateDevice(email.getText().toString(), password.getText().toString(), container.generalInfo.clientName);
    }

    @Override
    public void onBackToSignIn() {
        finish();
        AppContainer.getExistingInstance().getNavigationController().showSignIn(getRouterFragment(), null, getRequestCode());
    }
}
