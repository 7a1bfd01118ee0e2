/*
 * Creates a new object on each get(), and the index given at construction picks which. Index 0
 * wraps the provided catalog store in a CatalogRepository, 1 wraps a service client in an
 * InAppDataSource, and any other index wraps a books repository in BooksDependencies.
 */
package app.catalog4;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.purchase.InAppDataSource;
import app.library.BooksDependencies;
import app.service.ServiceClient;
import books.BooksRepository;
import com.evsanor.dravino.android.core.catalog.CatalogRepository;
import com.evsanor.dravino.android.core.catalog.CatalogStore;

public final class ServiceProvider implements Factory {
    public final int index;
    /**
     * Must supply the type the chosen branch casts to, or get() throws ClassCastException.
     */
    public final Provider provider;

    public ServiceProvider(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                CatalogStore catalogStore = (CatalogStore) provider.get();
                return new CatalogRepository(catalogStore);
            case 1:
                return new InAppDataSource((ServiceClient) provider.get());
            default:
                BooksRepository booksRepository = (BooksRepository) provider.get();
                return new BooksDependencies(booksRepository);
        }
    }
}
