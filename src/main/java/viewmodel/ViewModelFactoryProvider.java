/*
 * Dagger factory for the ViewModelFactory: it keeps the provider of the class-to-provider map and,
 * on each get, asks that provider for the map and wraps it in a new ViewModelFactory.
 */
package viewmodel;

import java.util.Map;

import app.di.ViewModelFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the ViewModelFactory from a provider of the view model map (class to provider).
 */
public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
    public final Provider<? extends Map> creatorsProvider;

    public ViewModelFactoryProvider(Provider<? extends Map> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelFactoryProvider create(Provider<? extends Map> creatorsProvider) {
        return new ViewModelFactoryProvider(creatorsProvider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewModelFactory get() {
        // Nothing is cached here, so every get call returns a distinct factory object.
        return new ViewModelFactory(creatorsProvider.get());
    }
}
