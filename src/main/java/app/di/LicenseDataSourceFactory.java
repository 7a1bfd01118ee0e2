/*
 * Binds LicenseDataSource: get() takes a ServiceManager from its provider and passes it, with the
 * held module, to the static provide, which builds the source. create and provide let callers make
 * the factory or the value without going through an instance.
 */
package app.di;

import com.evsanor.dravino.android.core.ServiceManager;

import app.books.remote.LicenseDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The books module's binding of LicenseDataSource, over the service manager. */
public final class LicenseDataSourceFactory implements Factory<LicenseDataSource> {
    public final ScopeGuard module;
    public final Provider<ServiceManager> serviceManagerProvider;

    public LicenseDataSourceFactory(ScopeGuard module, Provider<ServiceManager> serviceManagerProvider) {
        this.module = module;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public LicenseDataSource get() {
        return provide(module, serviceManagerProvider.get());
    }

    public static LicenseDataSourceFactory create(ScopeGuard module, Provider<ServiceManager> serviceManagerProvider) {
        return new LicenseDataSourceFactory(module, serviceManagerProvider);
    }

    /**
     * The module argument is accepted but not read, so a null module does not fail here; each call
     * makes a new LicenseDataSource.
     */
    public static LicenseDataSource provide(ScopeGuard module, ServiceManager serviceManager) {
        return new LicenseDataSource(serviceManager);
    }
}
