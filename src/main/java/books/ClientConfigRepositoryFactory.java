package books;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the ClientConfigRepository from the application context and the service manager; the
 * caller caches it (DoubleCheck), so one repository serves the app.
 */
public final class ClientConfigRepositoryFactory implements Factory<ClientConfigRepository> {
    public final Provider<Context> contextProvider;
    public final Provider<ServiceManager> serviceManagerProvider;

    public ClientConfigRepositoryFactory(Provider<Context> contextProvider, Provider<ServiceManager> serviceManagerProvider) {
        this.contextProvider = contextProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public final ClientConfigRepository get() {
        return new ClientConfigRepository(this.contextProvider.get(), this.serviceManagerProvider.get());
    }
}
