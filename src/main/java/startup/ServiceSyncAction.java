package startup;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;

import io.reactivex.functions.Action;

/**
 * Startup task for a service that has never synced: loads the user's profile for it, which
 * stores the service's account number (lastSyncTime) when it changed.
 */
public final class ServiceSyncAction implements Action {
    public final Main main;
    public final Service service;

    public ServiceSyncAction(Main main, Service service) {
        this.main = main;
        this.service = service;
    }

    @Override
    public final void run() {
        main.userProfileRepository.getUserProfile(service).blockingGet();
    }
}
