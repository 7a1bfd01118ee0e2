package xd;

import android.view.View;

import app.mylibrary.SplashFragment;

/** The splash screen's sign-in button: asks the splash listener for the sign-in flow. */
public final class SignInClickListener implements View.OnClickListener {
    public final SplashFragment fragment;
    public final int kind;

    public SignInClickListener(SplashFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment.SplashListener listener = fragment.listener;
        // With no listener attached, the click is ignored.
        if (listener != null) {
            listener.onSignInRequested();
        }
    }
}
