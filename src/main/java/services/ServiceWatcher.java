package services;

import com.evsanor.dravino.android.core.Service;

/** Tells its listener when the service the app works with has been checked or has changed. */
public final class ServiceWatcher {

    public interface Listener {
        void onServiceChanged(boolean changed, Service service);
    }

    public final Listener listener;

    public ServiceWatcher(Listener listener) {
        this.listener = listener;
    }

    /** Reports service; changed tells whether it differs from the one reported before. */
    public final void report(boolean changed, Service service) {
        listener.onServiceChanged(changed, service);
    }
}
