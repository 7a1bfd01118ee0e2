/*
 * On every call, get pulls the configuration, the user settings and the books database adapter
 * from their providers and passes them to provide, which builds a new BookApiBundle.
 * BooksComponent wraps this factory in DoubleCheck.provider, so within that component the bundle
 * is built once and then reused.
 */
package app.di;

import app.books.remote.BookApiBundle;
import app.config.AppConfig;
import app.config.AppSettings;
import app.repository.BooksDbAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The books module's binding of BookApiBundle: configuration, user settings and the books database. */
public final class BookApiBundleFactory implements Factory<BookApiBundle> {
    public final ScopeGuard module;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<BooksDbAdapter> booksDbAdapterProvider;

    public BookApiBundleFactory(ScopeGuard module, Provider<AppConfig> appConfigProvider, Provider<AppSettings> appSettingsProvider,
                                Provider<BooksDbAdapter> booksDbAdapterProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.booksDbAdapterProvider = booksDbAdapterProvider;
    }

    @Override
    public BookApiBundle get() {
        // Each provider's get runs here, so a provider that throws fails this call; the
        // component's adapters throw NullPointerException on a null.
        return provide(module, appConfigProvider.get(), appSettingsProvider.get(), booksDbAdapterProvider.get());
    }

    public static BookApiBundle provide(ScopeGuard module, AppConfig appConfig, AppSettings appSettings, BooksDbAdapter booksDbAdapter) {
        return new BookApiBundle(appConfig, appSettings, booksDbAdapter);
    }
}
