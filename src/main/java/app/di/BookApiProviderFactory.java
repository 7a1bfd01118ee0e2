/*
 * Supplies BookApiProvider: get reads the service manager and Gson from their providers, and
 * provide builds a new instance from them each time. BooksComponent wraps this factory in
 * DoubleCheck.provider and gives it the shared Gson provider, the same one the online services
 * Retrofit provider reads.
 */
package app.di;

import com.evsanor.dravino.android.core.ServiceManager;
import com.google.gson.Gson;

import app.books.remote.BookApiProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The books module's binding of BookApiProvider, over the service manager and the shared Gson.
 * kind 0 is the only binding this factory serves.
 */
public final class BookApiProviderFactory implements Factory<BookApiProvider> {
    public final ScopeGuard module;
    public final Provider<ServiceManager> serviceManagerProvider;
    public final Provider<Gson> gsonProvider;
    public final int kind;

    public BookApiProviderFactory(ScopeGuard module, Provider<ServiceManager> serviceManagerProvider, Provider<Gson> gsonProvider, int kind) {
        this.module = module;
        this.serviceManagerProvider = serviceManagerProvider;
        this.gsonProvider = gsonProvider;
        this.kind = kind;
    }

    @Override
    public BookApiProvider get() {
        return provide(module, serviceManagerProvider.get(), gsonProvider.get());
    }

    /**
     * provide is static, so the object can be built from ready values without a factory instance.
     */
    public static BookApiProvider provide(ScopeGuard module, ServiceManager serviceManager, Gson gson) {
        return new BookApiProvider(serviceManager, gson);
    }
}
