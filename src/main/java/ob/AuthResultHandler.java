package ob;

import app.auth.AuthorizationController;
import app.fragments.BaseFragment;

import com.evsanor.dravino.android.core.Service;

/**
 * Ends a sign-in with an external provider's auth key (ServiceCheckFragment): the progress dialog
 * goes and the screen closes, with RESULT_OK (-1) when the sign-in worked and RESULT_CANCELED (0)
 * otherwise.
 */
public final class AuthResultHandler implements AuthorizationController.AuthorizationResultListener {
    public final BaseFragment fragment;

    public AuthResultHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean onSuccess, Service service) {
        fragment.hideProgressDialog();
        fragment.finishWithResult(onSuccess ? -1 : 0, null);
    }
}
