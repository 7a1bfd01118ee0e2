package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the context holder of the app from the application context (ProviderModule's binding). */
public final class ContextStoreFactory implements Factory<app.access.ContextHolder> {
    public final ProviderModule module;
    public final Provider<Context> contextProvider;

    public ContextStoreFactory(ProviderModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public app.access.ContextHolder get() {
        return new app.access.ContextHolder(contextProvider.get());
    }
}
