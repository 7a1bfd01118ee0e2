/*
 * Supplies a ResourceProvider over the Context its provider returns; CoreComponentImpl wraps it in
 * DoubleCheck, so all callers share one instance.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the ResourceProvider of the app from the application context (ProviderModule's binding). */
public final class ResourceProviderFactory implements Factory<app.access.ResourceProvider> {
    public final ProviderModule module;
    public final Provider<Context> contextProvider;

    public ResourceProviderFactory(ProviderModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public app.access.ResourceProvider get() {
        // Makes a new ResourceProvider on each call and never reads module.
        return new app.access.ResourceProvider(contextProvider.get());
    }
}
