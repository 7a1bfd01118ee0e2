package app.authorization.collect;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;

/**
 * Sign-in button of a screen (kind 4, the More screen): opens the sign-in screen with the default
 * options.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SignInClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = (Fragment) this.target;
        AppContainer.getExistingInstance().getNavigationController().openSignIn(fragment.requireContext(), false, false, null);
    }
}
