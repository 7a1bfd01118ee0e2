/*
 * Base activity that keeps the screen awake while the reader is in use and lets it sleep after an
 * idle timeout, which every touch and key press resets. Interactions only move
 * lastInteractionTime, and the single pending idleRunnable reschedules itself from that value.
 * onStart and onStop keep an app-wide count of started activities in AppVersionTracker and use it
 * to record foreground, background, long-session and crash markers. The class also guards
 * downloads with a Wi-Fi prompt and applies the user's theme.
 */
package app.handlers2;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;

import java.util.Objects;

import app.access.AccessChecker;
import app.access.AppVersionTracker;
import app.access.NetworkUtils;
import bus.EventBus;
import app.config.AppSettings;
import device.DeviceUtils;
import app.di.AppContainer;
import app.issue2.Issue;
import logging.Log2;
import prefs.PreferencesUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class IdleTimeoutActivity extends AppCompatActivity {

    /**
     * Class of the most recently resumed activity anywhere in the app, written by ActivityTracker
     * and shared by all instances.
     */
    public static Class lastActivityClass;
    /**
     * Mirrors whether the keep-screen-on window flag is set, so setKeepScreenOn can skip calls
     * that change nothing.
     */
    public boolean keepScreenOn;
    public Disposable catalogSubscription;
    /**
     * The Wi-Fi prompt this activity currently owns, or null.
     */
    public AlertDialog wifiDialog;
    /**
     * True between onPause and onResume; runWithWifiCheck shows no prompt while it is set.
     */
    public boolean paused;
    public long lastInteractionTime = System.currentTimeMillis();

    // Releases the screen wake flag once the idle timeout has elapsed since the last interaction.
    public Runnable idleRunnable = new Runnable() {
        @Override
        public final void run() {
            // Once the activity is finishing, or when this screen has no timeout, the runnable
            // does nothing and the flag stays as it is.
            if (!IdleTimeoutActivity.this.isFinishing() && IdleTimeoutActivity.this.idleTimeoutMillis() > 0L) {
                DeviceUtils.getMainHandler().removeCallbacks(IdleTimeoutActivity.this.idleRunnable);
                // Math.abs counts the gap in either direction, so a clock set back by more than
                // the timeout also ends the wake.
                if (Math.abs(System.currentTimeMillis() - IdleTimeoutActivity.this.lastInteractionTime) >= IdleTimeoutActivity.this.idleTimeoutMillis()) {
                    IdleTimeoutActivity.this.setKeepScreenOn(false);
                    return;
                }
                Handler handler = DeviceUtils.getMainHandler();
                IdleTimeoutActivity activity = IdleTimeoutActivity.this;
                Runnable runnable = activity.idleRunnable;
                long lastTime = activity.lastInteractionTime;
                // Otherwise it waits out the rest of the timeout, at least 1 ms. Example: with a
                // 60000 ms timeout and a last touch 20000 ms ago, it runs again in 40000 ms.
                handler.postDelayed(runnable, Math.max(1L, (activity.idleTimeoutMillis() + lastTime) - System.currentTimeMillis()));
            }
        }
    };

    /**
     * Sets the base day/night theme, then the process-wide night mode from the user's setting:
     * LIGHT gives mode 1, DARK gives 2, and any other value gives -1.
     */
    public final void applyTheme() {
        setTheme(R.style.Theme_Dravino_Base_DayNight);
        int theme = AppContainer.getExistingInstance().getUserSettings().theme;
        if (theme == AppSettings.ThemeMode.LIGHT.ordinal()) {
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (theme == AppSettings.ThemeMode.DARK.ordinal()) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }
    }

    /**
     * Only a NewspaperView has an idle timeout, taken from the postponeSleep setting; every other
     * screen gets 0, which turns the idle timer off.
     */
    public final long idleTimeoutMillis() {
        return this instanceof NewspaperView ? AppContainer.getExistingInstance().getUserSettings().postponeSleep : 0L;
    }

    /**
     * Clears the flag and any pending timer, then sets the flag again when asked, so at most one
     * timer is queued. With forceWakeLock no timer is posted, and the screen stays on until a call
     * with false, for example from onPause.
     */
    public final void setKeepScreenOn(boolean keepScreenOn) {
        // An unchanged value returns at once, so a touch while the screen is already kept on does
        // not reschedule; the pending runnable reads the new lastInteractionTime instead.
        if (keepScreenOn == this.keepScreenOn) {
            return;
        }
        this.keepScreenOn = keepScreenOn;
        DeviceUtils.getMainHandler().removeCallbacks(this.idleRunnable);
        getWindow().clearFlags(128);
        if (keepScreenOn) {
            getWindow().addFlags(128);
            if (AppContainer.getExistingInstance().getAppConfiguration().sdkModeOptions.forceWakeLock) {
                return;
            }
            Handler handler = DeviceUtils.getMainHandler();
            Runnable runnable = this.idleRunnable;
            long lastTime = this.lastInteractionTime;
            handler.postDelayed(runnable, Math.max(1L, (idleTimeoutMillis() + lastTime) - System.currentTimeMillis()));
        }
    }

    /**
     * Returns true only when it shows the prompt, which then leaves runnable to its Proceed
     * button; otherwise runnable runs at once. The prompt needs all of these: the activity is not
     * finishing or paused, issue is non-null, no prompt is already showing, skipWifiPrompt is off,
     * there is network info for type 0, NetworkUtils.shouldWarnOnMobile is true, and the issue is
     * not yet active.
     */
    public final boolean runWithWifiCheck(Runnable runnable, Issue issue) {
        boolean finishing = isFinishing();
        boolean dialogShown = false;
        if (!finishing && !this.paused && issue != null) {
            Dialog dialog = this.wifiDialog;
            if (dialog == null || !dialog.isShowing()) {
                // A prompt that still exists but is no longer showing is dismissed and dropped
                // before a new one can be built.
                AppCompatDialog previousDialog = this.wifiDialog;
                if (previousDialog != null) {
                    previousDialog.dismiss();
                    this.wifiDialog = null;
                }
                if (!AppContainer.getExistingInstance().getAppConfiguration().downloads.skipWifiPrompt
                        && ((ConnectivityManager) getSystemService("connectivity")).getNetworkInfo(0) != null) {
                    Objects.requireNonNull(AppContainer.getExistingInstance().getUserSettings());
                    if (NetworkUtils.shouldWarnOnMobile() && !issue.active) {
                        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.Theme_Dravino);
                        View view = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.download_using_wifi_only, null);
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                        // The check box starts from the stored Wi-Fi-only setting, and
                        // WifiOnlyDialogListener writes it back on Proceed.
                        checkBox.setChecked(AppContainer.getExistingInstance().getUserSettings().isDataAccessWifi());
                        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper, R.style.Theme_Dravino_Info_Dialog_Alert);
                        builder.setTitle(R.string.downloading_large_file);
                        builder.setView(view);
                        builder.setNegativeButton(R.string.btn_cancel, new DialogButtonListener(issue, 0));
                        builder.setPositiveButton(R.string.proceed, new WifiOnlyDialogListener(checkBox, issue, runnable));
                        AlertDialog dialog2 = builder.create();
                        this.wifiDialog = dialog2;
                        dialog2.show();
                        dialogShown = true;
                    }
                }
            }
        }
        if (!dialogShown) {
            // Exceptions from runnable are logged and reported, not thrown to the caller.
            try {
                runnable.run();
            } catch (Throwable th) {
                Log2.error(th);
                AppContainer.getExistingInstance().pushHelper.report(th);
            }
        }
        return dialogShown;
    }

    /**
     * Checks again that the reader may open issue (AccessChecker: with licence expiry checking on,
     * an expired issue is rechecked with the server, or refused offline). onGranted runs only when
     * access holds; a refused issue never reaches it.
     */
    public final void checkIssueAccess(final Runnable onGranted, Issue issue) {
        if (issue == null || isFinishing()) {
            return;
        }
        AccessChecker.checkAccess(this, null, issue, () -> {
            // isFinishing is checked again here, so a result that arrives after the activity has
            // begun finishing does not run onGranted.
            if (!isFinishing()) {
                onGranted.run();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Opens url as the app opens links: in the browser, or the app that handles it. */
    public static void openUrl(android.content.Context context, String url) {
        AppContainer.getExistingInstance().getNavigationController().openUrl(context, url);
    }

    /**
     * Arguments of an issue's article list (the listen screen): title, issue_cid, issue_date,
     * service_name and is_article, the keys of PageController.getIssueShareBundle.
     */
    public static Bundle createArticleListArgs(String title, String cid, String date, String serviceName, boolean isArticle) {
        return AppContainer.getExistingInstance().getNavigationController().getIssueShareBundle(title, cid, date, serviceName, isArticle);
    }

    /**
     * Pushes the issue's article list (the listen screen, which reads issue_cid, issue_date and
     * issue_article_id) on the router; the request code goes in as requestForResult.
     */
    public static void showArticleList(com.evsanor.dravino.android.core.RouterFragment router, Bundle args, int requestCode) {
        navigation.PageController nav = AppContainer.getExistingInstance().getNavigationController();
        // The caller's bundle is changed in place; when args is null, a new bundle is made.
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putInt("requestForResult", requestCode);
        nav.push(router, nav.fragmentFactory.createSectionScreen(bundle));
    }

    /**
     * Records the time of the interaction, then keeps the screen on when this screen has a timeout
     * or forceWakeLock is set, and turns it off otherwise.
     */
    public final void markInteraction() {
        this.lastInteractionTime = System.currentTimeMillis();
        boolean keepOn = false;
        if (idleTimeoutMillis() > 0L ? true : AppContainer.getExistingInstance().getAppConfiguration().sdkModeOptions.forceWakeLock) {
            keepOn = true;
        }
        setKeepScreenOn(keepOn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch counts as an interaction before it is dispatched, even when no view consumes
        // it.
        markInteraction();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppContainer.getInstance(getApplicationContext());
        // Each instance registers its own tracker, which removes itself when this activity is
        // destroyed.
        getApplication().registerActivityLifecycleCallbacks(new ActivityTracker(this));
        if (shouldLockOrientation()) {
            setRequestedOrientation(1);
        }
        if (AppContainer.getExistingInstance().getAppConfiguration().sdkModeOptions.showExitButton) {
            // With the SDK exit button, any posted ActivityEvent finishes this activity on the main
            // thread. onDestroy cancels the subscription.
            this.catalogSubscription = (Disposable) EventBus.INSTANCE.ofType(ActivityEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackHandler(this, 0));
        }
    }

    @Override
    public void onDestroy() {
        Disposable subscription = this.catalogSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        try {
            // A NullPointerException or IllegalStateException from super.onDestroy is logged at
            // debug level and not rethrown.
            super.onDestroy();
        } catch (NullPointerException | IllegalStateException th) {
            Log2.tree.tag("SuppressedException");
            Log2.tree.debug(th);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        markInteraction();
        try {
            // An IllegalStateException from the key handling is logged, and the key is reported as
            // not handled.
            return super.onKeyDown(keyCode, event);
        } catch (IllegalStateException e) {
            Log2.error(e);
            return false;
        }
    }

    @Override
    public void onPause() {
        setKeepScreenOn(false);
        this.paused = true;
        AppCompatDialog dialog = this.wifiDialog;
        // A prompt that is still open is dismissed, so its runnable runs only if runWithWifiCheck
        // is called again.
        if (dialog != null) {
            dialog.dismiss();
            this.wifiDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        AppContainer.getExistingInstance().getServiceFactory().refreshIfStale();
        supportInvalidateOptionsMenu();
        boolean keepOn = false;
        // Follows the same rule as markInteraction but keeps the old lastInteractionTime. Example:
        // on returning after 10 minutes with a 5-minute timeout, the flag goes on, and
        // idleRunnable, posted with a 1 ms delay, turns it off again.
        if (idleTimeoutMillis() > 0L) {
            keepOn = true;
        } else if (AppContainer.getExistingInstance().getAppConfiguration().sdkModeOptions.forceWakeLock) {
            keepOn = true;
        }
        setKeepScreenOn(keepOn);
    }

    @Override
    public void onStart() {
        AppVersionTracker appVersionTracker = AppVersionTracker.getInstance();
        // The count is shared by all activities, so only the start that takes it from 0 to 1, when
        // the app comes to the foreground, runs the block below.
        int count = appVersionTracker.count + 1;
        appVersionTracker.count = count;
        if (count == 1) {
            appVersionTracker.timestamp = System.currentTimeMillis();
            // app_background still being false after the first run means the last session never
            // reached a stop with a count of 0, so the current version name is stored.
            // app_first_run is read before it is set below, so the very first launch never records
            // this.
            if (!appVersionTracker.settings.mainPrefs.getBoolean("app_background", false) && appVersionTracker.settings.mainPrefs.getBoolean("app_first_run", false)) {
                AppSettings appSettings = appVersionTracker.settings;
                appSettings.mainPrefs.edit().putString("unhandled_crash_app_version", appSettings.appDefaults.versionName).apply();
            }
            if (!appVersionTracker.settings.mainPrefs.getBoolean("app_first_run", false)) {
                AppSettings appSettings2 = appVersionTracker.settings;
                PreferencesUtil.putBoolean(appSettings2.mainPrefs, "app_first_run", true);
            }
            AppSettings appSettings3 = appVersionTracker.settings;
            PreferencesUtil.putBoolean(appSettings3.mainPrefs, "app_background", false);
        }
        AccessChecker.recordLastTime(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        AccessChecker.recordLastTime(this);
        AppVersionTracker appVersionTracker = AppVersionTracker.getInstance();
        int count = appVersionTracker.count;
        // The count never drops below 0, so an extra onStop cannot make it negative.
        if (count > 0) {
            appVersionTracker.count = count - 1;
        }
        if (appVersionTracker.count == 0) {
            if (!appVersionTracker.settings.mainPrefs.getBoolean("had_long_session", false)) {
                long now = System.currentTimeMillis();
                long startTime = appVersionTracker.timestamp;
                // A long session lasts more than 300000 ms from the foreground start. Example: a
                // stop 360000 ms after the start sets had_long_session, which is never cleared
                // here. A timestamp of 0 is replaced by the current time, so the gap is 0 and
                // nothing is marked.
                if (now - (startTime == 0L ? System.currentTimeMillis() : startTime) > 300000L) {
                    AppSettings appSettings = appVersionTracker.settings;
                    PreferencesUtil.putBoolean(appSettings.mainPrefs, "had_long_session", true);
                }
            }
            AppSettings appSettings2 = appVersionTracker.settings;
            PreferencesUtil.putBoolean(appSettings2.mainPrefs, "app_background", true);
        }
    }

    /**
     * Both overloads also set the title on the support action bar, when the activity has one.
     */
    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * True on non-tablets, where onCreate then fixes the orientation; subclasses may override
     * this.
     */
    public boolean shouldLockOrientation() {
        return !DeviceUtils.isTablet();
    }

    /**
     * Display options of this screen. The base answers the defaults; a subclass may override this
     * to turn the debug overlays on for its own pages.
     */
    public ViewOptions getViewOptions() {
        return ViewOptions.DEFAULT;
    }

    /**
     * Carries no data; only its type matters to the subscription made in onCreate.
     */
    public static final class ActivityEvent {

    }

    /** Posted by the reader's views on a click; it carries no data. */
    public static final class InteractionEvent {
    }

    /** Per-screen display options; showOverlays() draws every overlay item as in debug mode. */
    public static class ViewOptions {
        /**
         * Shared instance with overlays off, returned by the base getViewOptions.
         */
        public static final ViewOptions DEFAULT = new ViewOptions(false);

        private final boolean overlays;

        public ViewOptions(boolean overlays) {
            this.overlays = overlays;
        }

        public boolean showOverlays() {
            return overlays;
        }
    }
}
