/*
 * Dagger factory that builds a new SubscriptionViewModel on each get, taking a fresh
 * ResourceProvider from the injected provider every time.
 */
package app.subscription2;

import app.access.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModelFactory implements Factory {
    public final Provider<ResourceProvider> resourcesProvider;

    public SubscriptionViewModelFactory(Provider<ResourceProvider> provider) {
        this.resourcesProvider = provider;
    }

    @Override
    public final Object get() {
        ResourceProvider resourceProvider = this.resourcesProvider.get();
        return new SubscriptionViewModel(resourceProvider);
    }
}
