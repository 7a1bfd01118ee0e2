/*
 * Dagger factory for the books database adapter: get() resolves the database helper from its
 * provider and passes it to the static provide, which wraps it in a new BooksDbAdapter.
 */
package app.di;

import app.access.DatabaseHelper;
import app.repository.BooksDbAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The books module's binding of the books database adapter, over the app's database helper. */
public final class CatalogDataProviderFactory implements Factory<BooksDbAdapter> {
    public final ScopeGuard module;
    public final Provider<DatabaseHelper> databaseHelperProvider;

    public CatalogDataProviderFactory(ScopeGuard module, Provider<DatabaseHelper> databaseHelperProvider) {
        this.module = module;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    @Override
    public BooksDbAdapter get() {
        // Resolving the helper here means each call builds its adapter over whatever helper the
        // provider returns then.
        return provide(module, databaseHelperProvider.get());
    }

    /**
     * Builds the adapter from a helper that has already been resolved, so it can be called without
     * a provider.
     */
    public static BooksDbAdapter provide(ScopeGuard module, DatabaseHelper databaseHelper) {
        return new BooksDbAdapter(databaseHelper);
    }
}
