/*
 * Wires a ConfigRepository for dependency injection: get() pulls one value from each of the three
 * providers and passes them to the constructor in parameter order. This class keeps no instance of
 * its own, so whether repositories share an AppConfig or RemoteConfig depends only on what the
 * providers return.
 */
package app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ConfigRepository from the providers' current values.
 */
public final class ConfigRepositoryFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<RemoteConfig> remoteConfigProvider;

    public ConfigRepositoryFactory(Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public final Object get() {
        return new ConfigRepository(contextProvider.get(), appConfigProvider.get(), remoteConfigProvider.get());
    }
}
