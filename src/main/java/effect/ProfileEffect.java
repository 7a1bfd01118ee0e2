package effect;

import androidx.lifecycle.LifecycleObserver;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import session.Session;

/**
 * The tracker's app-lifecycle observer. Its job is the parent of the tracker's running work, and
 * session is the session being tracked. CompassTracker.reset removes it from the process
 * lifecycle, cancels every child of job and clears session.
 */
public final class ProfileEffect implements LifecycleObserver {
    public final Job job;
    public Session session;

    public ProfileEffect() {
        this.job = SupervisorKt.SupervisorJob(null);
    }
}
