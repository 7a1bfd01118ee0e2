package common;

import app.catalog2.BrazeCardsStore;
import app.issue2.MyLibrary;
import app.library.BooksCatalogDependencies;
import books.BooksRepository;
import com.braze.Braze;
import dagger.internal.Factory;
import hub.banner.BrazeBannerMapper;
import javax.inject.Provider;

/**
 * Two bindings over a pair of providers, a new object per get(): kind 1 is the library's catalog
 * use case (BooksCatalogDependencies over the books repository and the library), kind 2 the Braze
 * cards store (over Braze and the banner mapper).
 */
public final class IndexedPairFactory implements Factory {
    public final Provider<?> firstProvider;
    public final Provider<?> secondProvider;
    public final int kind;

    public IndexedPairFactory(Provider<?> firstProvider, Provider<?> secondProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return new BooksCatalogDependencies((BooksRepository) firstProvider.get(), (MyLibrary) secondProvider.get());
            case 2:
                return new BrazeCardsStore((Braze) firstProvider.get(), (BrazeBannerMapper) secondProvider.get());
            default:
                throw new IllegalStateException("No binding of kind " + kind);
        }
    }
}
