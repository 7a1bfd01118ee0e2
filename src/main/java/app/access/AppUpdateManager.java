package app.access;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import n8.n2_2;

import v8.d5_2;

import app.config.AppSettings;
import app.di.AppContainer;
import app.registration.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Checks for an update once per construction, starts an update flow when allowed, and shows
 * snackbars for the install states passed to a().
 */
public final class AppUpdateManager implements pa.a_2 {
    public Activity activity;
    public na.b_2 appUpdateManager;
    public final AppSettings preferences = AppContainer.getExistingInstance().getUserSettings();
    public final int requestCode = 500;
    /**
     * 60 * 60 * 1000 * 4 * 24 = 345,600,000 ms, which is four days and still fits in an int.
     */
    public final int askIntervalMillis = 60 * 60 * 1000 * 4 * 24;
    /**
     * A value in updateInfo.c of 20 or more picks the immediate flow, but only when that type is
     * allowed.
     */
    public final int priorityThreshold = 20;
    public int updateType;

    public AppUpdateManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        Context context = this.activity;
        na.r_2 component;
        // Lazily creates the shared update component on first use
        synchronized (na.d_2.class) {
            if (na.d_2.b == null) {
                n2_2 builder = new n2_2();
                Context applicationContext = context.getApplicationContext();
                // The application context is preferred so the component kept in a static field
                // does not hold this activity. The activity is used only when that context is
                // null.
                d5_2 contextModule = new d5_2(applicationContext != null ? applicationContext : context);
                builder.c = contextModule;
                na.d_2.b = new na.r_2(contextModule);
            }
            component = na.d_2.b;
        }
        na.b_2 manager = (na.b_2) component.b.zza_2();
        Intrinsics.checkNotNullExpressionValue(manager, "create(...)");
        this.appUpdateManager = manager;
        i9.g_2 d = manager.d();

        final class UpdateInfoListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                na.a_2 updateInfo = (na.a_2) o;
                // Asks at most once per interval, and only while connected
                boolean canAsk = NetworkUtils.isConnected()
                        && (preferences.mainPrefs.getLong("update_version_last_time_ask", 0L) == 0L
                        || System.currentTimeMillis() - preferences.mainPrefs.getLong("update_version_last_time_ask", 0L) > askIntervalMillis);
                if (canAsk && updateInfo.a == 2) {
                    // A stored time of 0 means never asked. The time is saved before any flow
                    // starts, so an ask counts even when neither flow type is allowed.
                    preferences.mainPrefs.edit().putLong("update_version_last_time_ask", System.currentTimeMillis()).apply();
                    // High priority or stale enough updates prefer the immediate flow (1) over the flexible one (0)
                    if (updateInfo.d > 3) {
                        if (updateInfo.a(1)) {
                            startUpdateFlow(AppUpdateManager.this, updateInfo, 1);
                        } else if (updateInfo.a(0)) {
                            startUpdateFlow(AppUpdateManager.this, updateInfo, 0);
                        }
                    } else {
                        Integer stalenessDays = updateInfo.c;
                        if (stalenessDays != null && stalenessDays.intValue() >= priorityThreshold && updateInfo.a(1)) {
                            startUpdateFlow(AppUpdateManager.this, updateInfo, 1);
                        } else if (updateInfo.a(0)) {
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

        d.e(new androidx.car.app.d_2(new UpdateInfoListener()));
        // Passes this object, whose a() handles InstallState values.
        this.appUpdateManager.e(this);
    }

    @Override
    public final void a(Object obj) {
        InstallState state = (InstallState) obj;
        int c = state.c();
        // Status 5 shows a failure snackbar and logs the result code, and 11 offers a restart.
        // Other statuses are ignored.
        if (c == 5) {
            View view = this.activity.findViewById(com.comscore.R.id_2.title);
            // -2 keeps the snackbar shown until it is dismissed. -1 is opaque white as an ARGB
            // int.
            Snackbar snackbar = Snackbar.k(view, view.getResources().getText(com.evsanor.eldoradonewstimes.android.R.string.update_failed), -2);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setTextColor(-1);
            snackbar.m();
            timber.log.Timber.Forest.e("Update installation failed with result code: " + state.b());
        } else if (c == 11) {
            showDownloadedSnackbar();
        }
    }

    public final void showDownloadedSnackbar() {
        View view = this.activity.findViewById(com.comscore.R.id_2.title);
        Snackbar snackbar = Snackbar.k(view, view.getResources().getText(com.evsanor.eldoradonewstimes.android.R.string.update_downloaded), -2);
        ClickHandler clickListener = new ClickHandler(this, 2);
        snackbar.l(snackbar.b.getText(com.evsanor.eldoradonewstimes.android.R.string.restart), clickListener);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(-1);
        snackbar.m();
    }

    /**
     * The type is recorded after starting so UpdateCheckListener knows which flow is running.
     * updateType stays 0 until a flow starts.
     */
    public static final void startUpdateFlow(AppUpdateManager appUpdateManager, na.a_2 updateInfo, int updateType) {
        appUpdateManager.appUpdateManager.c(updateInfo, updateType, appUpdateManager.activity, appUpdateManager.requestCode);
        appUpdateManager.updateType = updateType;
    }
}
