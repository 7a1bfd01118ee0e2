/*
 * Supplies a PermissionHelper built from the Context its provider returns; CoreComponentImpl wraps
 * this factory in DoubleCheck so one helper is shared.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the PermissionHelper of the app from the application context (ProviderModule's binding). */
public final class PermissionHelperFactory implements Factory<permissions.PermissionHelper> {
    public final ProviderModule module;
    public final Provider<Context> contextProvider;

    public PermissionHelperFactory(ProviderModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public permissions.PermissionHelper get() {
        // Makes a new helper on each call; module is never read, so only the context provider
        // matters.
        return new permissions.PermissionHelper(contextProvider.get());
    }
}
