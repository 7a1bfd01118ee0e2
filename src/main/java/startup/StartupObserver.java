package startup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.Observer;

import app.fragments.BaseController;
import app.startup.StartupState;

import com.evsanor.dravino.android.oem.Main;

/**
 * Observer of the splash view model's state; kind picks the target. Kind 0 is Main: once the
 * splash is Closed, the splash screen leaves the dialog router and the main content and any
 * pending deep link open. A first launch without a connection (no default service yet and no
 * network) asks for internet instead. Loading, Authorization and GDPR keep the splash up.
 */
public final class StartupObserver implements Observer<StartupState> {
    public final Object target;
    public final int kind;

    public StartupObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(StartupState state) {
        switch (this.kind) {
            case 0:
                onMainStateChanged((Main) this.target, state);
                return;
            default:
                throw new IllegalStateException("Unknown observer kind " + this.kind);
        }
    }

    private static void onMainStateChanged(Main main, StartupState state) {
        if (state != StartupState.Closed) {
            return;
        }
        BaseController splash = main.findSplashController();
        if (splash != null) {
            main.dialogRouterFragment.removeFragment(splash);
        }
        if (main.getServiceManager().getDefault() == null && !isOnline(main)) {
            main.showInternetDialog();
            return;
        }
        main.handleRootNavigation();
        main.handleOpenDeepLink(main.getIntent());
        main.handleDeepLink(main.getIntent());
    }

    private static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
