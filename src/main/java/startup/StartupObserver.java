package startup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.fragments.BaseController;
import app.mylibrary.ActionClickListener;
import app.mylibrary.SplashFragment;
import app.startup.StartupState;

import com.evsanor.eldoradonewstimes.android.R;

import com.evsanor.dravino.android.oem.Main;

/**
 * Observer of the splash view model's state; kind picks the target. Kind 0 is Main: once the
 * splash is Closed, the splash screen leaves the dialog router and the main content and any
 * pending deep link open. A first launch without a connection (no default service yet and no
 * network) asks for internet instead. Loading, Authorization and GDPR keep the splash up: Loading
 * shows its progress (and checks for the service again), Authorization its sign-in and try-for-free buttons, and GDPR asks for
 * consent to the terms (confirming goes to Main.onSignInConfirmed).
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
            if (main.findSplashController() instanceof SplashFragment) {
                SplashFragment splashFragment = (SplashFragment) main.findSplashController();
                if (state == StartupState.Loading) {
                    splashFragment.showLoadingState();
                    // Repeats the service check when it has not found a service yet (the retry of
                    // the first-launch internet dialog delivers the state again).
                    main.showAuthorizationDialog();
                } else if (state == StartupState.Authorization) {
                    splashFragment.showContentState();
                } else if (state == StartupState.GDPR) {
                    showConsent(main, splashFragment);
                }
            }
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

    /** The terms the user agrees to by continuing; the button confirms and closes the dialog. */
    private static void showConsent(Main main, SplashFragment splashFragment) {
        AlertDialog dialog = new AlertDialog.Builder(main)
                .setMessage(androidx.core.text.HtmlCompat.fromHtml(main.getString(R.string.onboarding_authorization_agree_text), 0))
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(splashFragment, dialog, 0));
    }

    private static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
