package app.catalog.loader;

import android.content.Context;

import books.Page;

/**
 * Each get() builds a new BundleManager, which starts its own event subscriptions and first
 * refresh.
 */
public final class BundleManagerFactory implements sp.Factory<BundleManager> {
    public final er.Provider<Context> contextProvider;
    public final er.Provider<Page> repositoryProvider;

    public BundleManagerFactory(er.Provider<Context> contextProvider, er.Provider<Page> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BundleManager get() {
        return new BundleManager(this.contextProvider.get(), this.repositoryProvider.get());
    }
}
