/*
 * A two-way dagger Factory. Made with a UtilsModule and a Context provider (id 0), each get()
 * builds a new AppViewModel on the context; ApplicationComponent uses this form. Made with two
 * providers (id 1), each get() builds a new CollectionsViewModel from a ResourceProvider and an
 * AppConfig.
 */
package app.di;

import android.content.Context;

import app.access.ResourceProvider;
import appview.AppViewModel;
import app.collections2.CollectionsViewModel;
import app.config.AppConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import modules.UtilsModule;

public final class FlowProvider implements Factory {
    public final Provider primary;
    public final Object secondary;
    public final int id;
    public FlowProvider(Provider primary, Provider active) {
        id = 1;
        this.primary = primary;
        this.secondary = active;
    }

    public FlowProvider(UtilsModule module, Provider contextProvider) {
        this.id = 0;
        this.primary = contextProvider;
        this.secondary = module;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Context ctx = (Context) primary.get();
                return new AppViewModel(ctx);
            }
            // Provider order matters: the first must yield a ResourceProvider and the second an
            // AppConfig, or the casts fail.
            default: {
                return new CollectionsViewModel(
                        (ResourceProvider) this.primary.get(),
                        (AppConfig) ((Provider) this.secondary).get()
                );
            }
        }
    }

}
