/*
 * Supplies RemoteConfig objects to the injection graph: get() asks the two providers for a context
 * and a ServiceManager and passes both straight to the constructor. Each new RemoteConfig opens
 * the "remote_config" preferences of the supplied context as it is built.
 */
package app.config;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RemoteConfig for the context and service manager the providers supply.
 */
public final class RemoteConfigFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<ServiceManager> serviceManagerProvider;

    public RemoteConfigFactory(Provider<Context> contextProvider, Provider<ServiceManager> serviceManagerProvider) {
        this.contextProvider = contextProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public final Object get() {
        return new RemoteConfig(contextProvider.get(), serviceManagerProvider.get());
    }
}
