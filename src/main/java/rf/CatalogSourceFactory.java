package rf;

import app.access.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the CatalogSource over the app's database helper. A new source is built on each call;
 * CoreComponentImpl wraps this factory in DoubleCheck so that one source is kept.
 */
public final class CatalogSourceFactory implements Factory<CatalogSource> {

    public final Provider<DatabaseHelper> databaseHelper;

    public CatalogSourceFactory(Provider<DatabaseHelper> databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
    public final CatalogSource get() {
        return new CatalogSource(databaseHelper.get());
    }
}
