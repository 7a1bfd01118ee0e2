package startup;

import app.startup.SplashStateHandler;

import com.evsanor.dravino.android.oem.Main;

import io.reactivex.functions.Action;

/**
 * Runs on the main thread when the startup tasks have finished; kind 0: the splash decides where
 * the start goes (SplashStateHandler: consent, sign-in, onboarding, or closing the splash, after
 * which StartupObserver shows the start screen).
 */
public final class StartupCompleteAction implements Action {
    public final Main main;
    public final int kind;

    public StartupCompleteAction(Main main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (main.isFinishing()) {
                    return;
                }
                // A first launch without a connection has no device account yet: the splash stays
                // loading, so that the internet dialog's retry checks for the service again.
                if (main.getServiceManager().getDefault() == null && !app.access.NetworkUtils.isOnline()) {
                    return;
                }
                main.viewModel.checkAccount(new SplashStateHandler(main.viewModel));
                return;
            }
            default:
                throw new IllegalStateException("Unknown startup action " + kind);
        }
    }
}
