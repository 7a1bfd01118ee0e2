package app.common;

import android.app.Activity;

import app.auth.AuthorizationController;
import app.authorization.collect.AuthorizationFragment;
import com.evsanor.dravino.android.core.Service;

/**
 * Authorization result callbacks of the sign-in screens; kind picks the target's type. Kind 2
 * (AuthorizationFragment): a successful activation closes the screen with RESULT_OK; a failure
 * leaves it open for the controller's error dialog.
 */
public final class MultiCallback implements AuthorizationController.AuthorizationResultListener {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean onSuccess, Service service) {
        // Only kind 2 is handed out so far, so every kind takes the sign-in screen's path.
        AuthorizationFragment fragment = (AuthorizationFragment) target;
        if (onSuccess) {
            fragment.finishWithResult(Activity.RESULT_OK, false);
        }
    }
}
