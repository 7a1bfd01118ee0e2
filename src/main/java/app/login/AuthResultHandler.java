package app.login;

import app.auth.AuthorizationController;
import app.fragments.WebViewerFragment;

/**
 * Progress callbacks of a provider sign-in started from a web viewer: the fragment's progress
 * dialog is shown while the controller works and hidden when it is done.
 */
public final class AuthResultHandler implements AuthorizationController.ProgressCallbacks {
    public final WebViewerFragment fragment;

    public AuthResultHandler(WebViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void show() {
        fragment.showProgressDialog(null, true);
    }

    @Override
    public final void hide() {
        fragment.hideProgressDialog();
    }
}
