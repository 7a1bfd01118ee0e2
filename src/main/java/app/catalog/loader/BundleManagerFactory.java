/*
 * Dagger factory that builds a new BundleManager from the context and repository providers each
 * time get is called.
 */
package app.catalog.loader;

import android.content.Context;

import books.Page;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BundleManagerFactory implements Factory<BundleManager> {
    public final Provider<Context> contextProvider;
    public final Provider<Page> repositoryProvider;

    public BundleManagerFactory(Provider<Context> contextProvider, Provider<Page> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BundleManager get() {
        // Every call creates a separate manager, and each one subscribes to the event bus and runs
        // refresh in its constructor.
        return new BundleManager(this.contextProvider.get(), this.repositoryProvider.get());
    }
}
