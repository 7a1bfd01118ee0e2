package preferences;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PreferencesViewModel on each get(). kind 0 is the only binding this factory serves.
 */
public final class PreferencesViewModelFactory implements Factory<PreferencesViewModel> {
    public final Provider<Context> contextProvider;
    public final int kind;

    public PreferencesViewModelFactory(Provider<Context> contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public PreferencesViewModel get() {
        return new PreferencesViewModel(contextProvider.get());
    }
}
