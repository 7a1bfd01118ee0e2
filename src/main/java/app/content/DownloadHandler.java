package app.content;

import com.evsanor.dravino.android.core.Service;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the service that downloads go to: the first of the reachable services, or null while
 * none is reachable. kind 0 is the only binding this factory serves.
 */
public final class DownloadHandler implements Factory<Service> {
    public final Provider<List<Service>> reachableServicesProvider;
    public final int kind;

    public DownloadHandler(Provider<List<Service>> reachableServicesProvider, int kind) {
        this.reachableServicesProvider = reachableServicesProvider;
        this.kind = kind;
    }

    @Override
    public Service get() {
        List<Service> services = this.reachableServicesProvider.get();
        return services == null || services.isEmpty() ? null : services.get(0);
    }
}
