/*
 * Builds a new PublicationsSearchViewModel on each get() from the catalog search flag in the app
 * configuration.
 */
package app.di;

import dagger.internal.Factory;
import app.catalog2.PublicationsSearchViewModel;

public final class SearchSettingsProvider implements Factory {
    public final Page module;

    public SearchSettingsProvider(Page module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        boolean searchEnabled = AppContainerKt.getContainer()
                .getAppConfiguration()
                .catalogSettings.searchEnabled;
        // The second argument is the inverse of the flag: search enabled gives false and search
        // disabled gives true. The other two arguments are fixed at true and 14.
        return new PublicationsSearchViewModel(true, !searchEnabled, 14);
    }
}
