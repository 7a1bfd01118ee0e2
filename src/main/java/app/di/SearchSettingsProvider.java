package app.di;

import app.subscription.Factory;
import app.catalog2.PublicationsSearchViewModel;

public final class SearchSettingsProvider implements Factory {
    public final Page module;

    public SearchSettingsProvider(Page module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Reads the search setting on every call, so config changes apply to later view models.
        // The second argument is its negation.
        boolean searchEnabled = Servicer.getContainer()
                .getAppConfiguration()
                .catalogSettings.searchEnabled;
        return new PublicationsSearchViewModel(true, !searchEnabled, 14);
    }
}
