/*
 * Asks Google Play for update info when constructed and, at most once every four days while
 * online, starts an in-app update flow, choosing immediate or flexible by priority and staleness.
 * The constructor fetches AppUpdateInfo asynchronously and registers this object for install state
 * updates. onStateUpdate then reacts to failed or downloaded installs with snackbars.
 * startUpdateFlow records the chosen type in updateType, which UpdateCheckListener later reads to
 * resume an immediate update or offer a restart for a downloaded flexible one.
 */
package app.access;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.config.AppSettings;
import app.di.AppContainer;
import app.registration.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateManager implements InstallStateUpdatedListener {
    public Activity activity;
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Its main preferences hold the time of the last update prompt under
     * "update_version_last_time_ask"; 0 means no prompt yet.
     */
    public final AppSettings preferences = AppContainer.getExistingInstance().getUserSettings();
    public final int requestCode = 500;
    /**
     * 60 * 60 * 1000 ms is one hour, and times 4 * 24 it gives 96 hours, so prompts are at least
     * four days apart (345,600,000 ms, well within int range).
     */
    public final int askIntervalMillis = 60 * 60 * 1000 * 4 * 24;
    /**
     * A client version staleness of 20 days or more picks the immediate flow, but only when that type is
     * allowed.
     */
    public final int priorityThreshold = 20;
    /**
     * Flow type last started, 0 flexible or 1 immediate; it stays 0 until startUpdateFlow runs.
     */
    public int updateType;

    public AppUpdateManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        Context context = this.activity;
        // The factory keeps one shared update component, built on the application context.
        com.google.android.play.core.appupdate.AppUpdateManager manager = AppUpdateManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(manager, "create(...)");
        this.appUpdateManager = manager;
        // The lookup is asynchronous, and only a success listener is attached, so a failed lookup
        // produces no prompt.
        Task<AppUpdateInfo> d = manager.getAppUpdateInfo();

        final class UpdateInfoListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                AppUpdateInfo updateInfo = (AppUpdateInfo) o;
                // Asks at most once per interval, and only while connected
                boolean canAsk = NetworkUtils.isConnected()
                        && (preferences.mainPrefs.getLong("update_version_last_time_ask", 0L) == 0L
                        || System.currentTimeMillis() - preferences.mainPrefs.getLong("update_version_last_time_ask", 0L) > askIntervalMillis);
                // updateAvailability 2 means an update is available. The prompt time is saved
                // before a flow is chosen, so the four-day wait restarts even when no update type
                // is allowed. Example: a last prompt five days ago exceeds the interval, so the
                // check goes ahead.
                if (canAsk && updateInfo.updateAvailability() == 2) {
                    preferences.mainPrefs.edit().putLong("update_version_last_time_ask", System.currentTimeMillis()).apply();
                    // High priority or stale enough updates prefer the immediate flow (1) over the flexible one (0)
                    if (updateInfo.updatePriority() > 3) {
                        // Priorities above 3, that is 4 or 5, try immediate first and then
                        // flexible; if neither is allowed, nothing starts.
                        if (updateInfo.isUpdateTypeAllowed(1)) {
                            startUpdateFlow(AppUpdateManager.this, updateInfo, 1);
                        } else if (updateInfo.isUpdateTypeAllowed(0)) {
                            startUpdateFlow(AppUpdateManager.this, updateInfo, 0);
                        }
                    } else {
                        // Example: priority 2 with 25 stale days and immediate allowed starts
                        // immediate. With 10 days, or with no staleness reported (null), it falls
                        // back to flexible if that is allowed.
                        Integer stalenessDays = updateInfo.clientVersionStalenessDays();
                        if (stalenessDays != null && stalenessDays.intValue() >= priorityThreshold && updateInfo.isUpdateTypeAllowed(1)) {
                            startUpdateFlow(AppUpdateManager.this, updateInfo, 1);
                        } else if (updateInfo.isUpdateTypeAllowed(0)) {
                            startUpdateFlow(AppUpdateManager.this, updateInfo, 0);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            UpdateInfoListener() {
                super(1);
            }
        }

        UpdateInfoListener updateInfoListener = new UpdateInfoListener();
        d.addOnSuccessListener(updateInfoListener::invoke);
        // Passes this object, whose onStateUpdate() handles InstallState values.
        this.appUpdateManager.registerListener(this);
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        InstallState state = (InstallState) obj;
        // installStatus 5 is a failed install and 11 a downloaded update waiting for a restart;
        // any other status is ignored.
        int c = state.installStatus();
        if (c == 5) {
            // The snackbar is anchored to the activity's title view, so that view must be in the
            // current layout or make() fails.
            View view = this.activity.findViewById(com.evsanor.eldoradonewstimes.android.R.id.title);
            // Length -2 keeps the snackbar up until it is dismissed; the message text is then set
            // to white (-1).
            Snackbar snackbar = Snackbar.make(view, view.getResources().getText(com.evsanor.eldoradonewstimes.android.R.string.update_failed), -2);
            ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(-1);
            snackbar.show();
            timber.log.Timber.Forest.e("Update installation failed with result code: " + state.installErrorCode());
        } else if (c == 11) {
            showDownloadedSnackbar();
        }
    }

    /**
     * Shows an indefinite snackbar with a restart action handled by a ClickHandler built with this
     * manager and 2, and sets the action text to white.
     */
    public final void showDownloadedSnackbar() {
        View view = this.activity.findViewById(com.evsanor.eldoradonewstimes.android.R.id.title);
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(com.evsanor.eldoradonewstimes.android.R.string.update_downloaded), -2);
        ClickHandler clickListener = new ClickHandler(this, 2);
        snackbar.setAction(snackbar.getContext().getText(com.evsanor.eldoradonewstimes.android.R.string.restart), clickListener);
        ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(-1);
        snackbar.show();
    }

    public static final void startUpdateFlow(AppUpdateManager appUpdateManager, AppUpdateInfo updateInfo, int updateType) {
        // A flow that cannot be launched is only logged.
        try {
            appUpdateManager.appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, appUpdateManager.activity, appUpdateManager.requestCode);
        } catch (android.content.IntentSender.SendIntentException e) {
            timber.log.Timber.Forest.e(e);
        }
        // Assigned after the try, so a launch that threw still records the type that
        // UpdateCheckListener checks.
        appUpdateManager.updateType = updateType;
    }
}
