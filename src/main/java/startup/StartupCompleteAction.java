package startup;

import app.fragments.BaseController;

import com.evsanor.dravino.android.oem.Main;

import io.reactivex.functions.Action;

/**
 * Runs on the main thread when the startup tasks have finished; kind 0: the splash is removed and
 * the start screen shown, as when the splash closes (StartupObserver).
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
                BaseController splash = main.findSplashController();
                if (splash != null) {
                    main.dialogRouterFragment.removeFragment(splash);
                }
                main.handleRootNavigation();
                return;
            }
            default:
                throw new IllegalStateException("Unknown startup action " + kind);
        }
    }
}
