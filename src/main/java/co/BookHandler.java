package co;

import bo.CatalogSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BookHandlerKey view model over the content repository on each get().
 */
public final class BookHandler implements Factory<BookHandlerKey> {
    public final Provider<CatalogSource> contentRepositoryProvider;

    public BookHandler(Provider<CatalogSource> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override
    public BookHandlerKey get() {
        return new BookHandlerKey(contentRepositoryProvider.get());
    }
}
