package settings;

import app.publications3.ServiceAwareViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new ServiceAwareViewModel on each get(). The view model finds its services through
 * the event bus, so the provider it is built with is only kept.
 */
public final class ServiceAwareViewModelFactory implements Factory {
    public final Provider provider;
    public final int kind;

    public ServiceAwareViewModelFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new ServiceAwareViewModel();
    }
}
