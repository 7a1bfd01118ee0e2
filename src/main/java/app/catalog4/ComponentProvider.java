/*
 * Creates a new object on every get() call, and the index fixed at construction picks which: a
 * catalog store from a context and Gson, a books-catalog dependency holder, a cards store from a
 * Braze client and banner mapper, or a search database. Each input comes from the held providers
 * when get() is called, not at construction.
 */
package app.catalog4;

import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

import app.access.DatabaseHelper;
import app.catalog2.BrazeCardsStore;
import app.di.ContextHolder;
import app.issue2.MyLibrary;
import app.library.BooksCatalogDependencies;
import app.search2.SearchDatabase;
import books.BooksRepository;
import hub.banner.BrazeBannerMapper;
import com.braze.Braze;
import com.google.gson.Gson;
import com.evsanor.dravino.android.core.catalog.CatalogStore;

public final class ComponentProvider implements Factory {
    public final int index;
    /**
     * Typed as Object because the second constructor stores a ContextHolder here. Cases 0 to 2
     * cast it to Provider, and the default case never reads it.
     */
    public final Object dependency;
    public final Provider provider;

    public ComponentProvider(Provider provider, Provider dependency, int index) {
        this.index = index;
        this.provider = provider;
        this.dependency = dependency;}

    /**
     * Index 3 matches no case, so get() takes the default branch and builds a SearchDatabase from
     * provider alone.
     */
    public ComponentProvider(ContextHolder holder, Provider provider) {
        this.index = 3;
        this.dependency = holder;
        this.provider = provider;}

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                Context context = (Context) provider.get();
                Gson gson = (Gson) ((Provider) dependency).get();
                return new CatalogStore(context, gson);
            case 1:
                BooksRepository booksRepository = (BooksRepository) provider.get();
                MyLibrary manager = (MyLibrary) ((Provider) dependency).get();
                return new BooksCatalogDependencies(booksRepository, manager);
            case 2:
                Braze braze = (Braze) provider.get();
                BrazeBannerMapper mapper = (BrazeBannerMapper) ((Provider) dependency).get();
                return new BrazeCardsStore(braze, mapper);
            default:
                DatabaseHelper databaseHelper = (DatabaseHelper) provider.get();
                return new SearchDatabase(databaseHelper);
        }
    }
}
