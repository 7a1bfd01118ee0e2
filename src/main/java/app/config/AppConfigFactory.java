package app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AppConfig, which reads every build switch from the resources again.
 */
public final class AppConfigFactory implements Factory {
    public final Provider<Context> contextProvider;

    public AppConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new AppConfig(contextProvider.get());
    }
}
