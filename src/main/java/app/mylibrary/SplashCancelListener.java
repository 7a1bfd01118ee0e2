/*
 * Dialog cancel listener that tells the splash fragment's listener that the dialog was cancelled.
 * The listener is read at cancel time, not at construction, so it picks up a listener set or
 * cleared in between. With no listener set, cancelling does nothing.
 */
package app.mylibrary;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SplashCancelListener implements DialogInterface.OnCancelListener {
    public final SplashFragment fragment;

    public SplashCancelListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        SplashFragment splashFragment = this.fragment;
        SplashFragment.Companion companion = SplashFragment.companion;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        SplashFragment.SplashListener splashListener = splashFragment.listener;
        if (splashListener != null) {
            splashListener.onCancelled();
        }
    }
}
