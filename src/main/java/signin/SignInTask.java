package signin;

import app.di.AppContainer;
import app.textview.TextViewDialog;

/**
 * R8 lambda group (own code). Case 3: the text view page asked for sign-in ("signIn"), so the
 * sign-in screen opens over the dialog's activity.
 */
public final class SignInTask implements Runnable {
    public final Object target;
    public final int classId;

    public SignInTask(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 3: {
                TextViewDialog dialog = ((TextViewDialog.JsBridge) target).dialog;
                if (dialog.activity.isFinishing()) {
                    return;
                }
                AppContainer.getExistingInstance().getNavigationController().showSignIn(dialog.activity);
                return;
            }
            default:
                throw new IllegalStateException("SignInTask: unknown case " + classId);
        }
    }
}
