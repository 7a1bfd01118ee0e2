/*
 * A two-way dagger Factory whose get() branch is fixed by the constructor used. Built with a
 * ContextModule and a Context provider (id 0), it asks the module for a service made from the
 * provided Context. Built with two providers (id 1), it makes a new AboutController from a
 * DeviceIdentifier and an AppConfig on each call. Both fields are read back with casts that must
 * match that choice.
 */
package app.di;

import android.content.Context;

import about.AboutController;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import dagger.internal.Factory;
import javax.inject.Provider;
import modules.ContextModule;

public final class AppServiceProvider implements Factory {
    public final Provider primary;
    public final Object secondary;
    public final int id;
    public AppServiceProvider(Provider primary, Provider active) {
        id = 1;
        this.primary = primary;
        this.secondary = active;
    }

    public AppServiceProvider(ContextModule module, Provider contextProvider) {
        this.id = 0;
        this.primary = contextProvider;
        this.secondary = module;
    }

    @Override
    public final Object get() {
        // Any id other than 0 takes the AboutController branch.
        switch (this.id) {
            case 0: {
                Context ctx = (Context) primary.get();
                ContextModule module = (ContextModule) secondary;
                return module.provideService(ctx);
            }
            default: {
                final AboutController aboutController = new AboutController(
                        (DeviceIdentifier) this.primary.get(),
                        (AppConfig) ((Provider) this.secondary).get()
                );
                return aboutController;
            }
        }
    }
}
