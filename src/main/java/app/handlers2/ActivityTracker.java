/*
 * Lifecycle callbacks that each IdleTimeoutActivity registers on the Application in its onCreate.
 * Because these callbacks are application-wide, every resumed activity of any type writes its
 * class into the shared static IdleTimeoutActivity.lastActivityClass. A tracker unregisters itself
 * only when the activity that created it is destroyed, so trackers do not pile up as activities
 * come and go.
 */
package app.handlers2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final IdleTimeoutActivity idleActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity == this.idleActivity) {
            this.idleActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        IdleTimeoutActivity.lastActivityClass = activity.getClass();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    public ActivityTracker(IdleTimeoutActivity idleActivity) {
        this.idleActivity = idleActivity;
    }
}
