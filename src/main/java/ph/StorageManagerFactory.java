package ph;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.DeviceIdentifier;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StorageManager from the context, device identifier and service manager providers, in
 * that order. The providers are read on each get(), not at construction.
 */
public final class StorageManagerFactory implements Factory<StorageManager> {
    public final Provider<Context> contextProvider;
    public final Provider<DeviceIdentifier> deviceIdentifierProvider;
    public final Provider<ServiceManager> serviceManagerProvider;

    public StorageManagerFactory(Provider<Context> contextProvider, Provider<DeviceIdentifier> deviceIdentifierProvider, Provider<ServiceManager> serviceManagerProvider) {
        this.contextProvider = contextProvider;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public final StorageManager get() {
        return new StorageManager(contextProvider.get(), deviceIdentifierProvider.get(), serviceManagerProvider.get());
    }
}
