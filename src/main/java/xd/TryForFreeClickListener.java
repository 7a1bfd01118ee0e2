package xd;

import android.view.View;

import app.mylibrary.SplashFragment;

/** The splash screen's try-for-free button: hands the click to the splash listener's primary action. */
public final class TryForFreeClickListener implements View.OnClickListener {
    public final SplashFragment fragment;
    public final int kind;

    public TryForFreeClickListener(SplashFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment.SplashListener listener = fragment.listener;
        // With no listener attached, the click is ignored.
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }
}
