/*
 * Registers itself for the application's activity lifecycle callbacks and keeps a process-wide
 * weak reference to the resumed activity, so current() can be read from anywhere without keeping
 * an activity alive.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities from the start of the app: current() is the activity last resumed
 * (null while none is in front). Made once by AppBootstrap with the application context.
 */
public final class ContextTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance and current() share it; a weak reference lets a finished activity
     * be collected.
     */
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    public final Context appContext;

    public ContextTracker(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only an Application context can register; with any other context current() stays null.
        if (this.appContext instanceof Application) {
            ((Application) this.appContext).registerActivityLifecycleCallbacks(this);
        }
    }

    public static Activity current() {
        return resumed.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing only when the paused activity is the tracked one keeps a pause that arrives
        // late from wiping a newer resume.
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
