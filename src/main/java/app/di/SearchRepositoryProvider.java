/*
 * A dagger Factory that returns a new PublicationsSearchManager on each get(), taking nothing from
 * the Page module it stores.
 */
package app.di;

import dagger.internal.Factory;
import app.catalog2.PublicationsSearchManager;

public final class SearchRepositoryProvider implements Factory {

    public final Page module;

    public SearchRepositoryProvider(Page module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new PublicationsSearchManager();
    }
}
