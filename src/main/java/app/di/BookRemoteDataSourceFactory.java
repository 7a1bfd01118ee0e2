/*
 * Supplies a BookRemoteDataSource built over the service manager: get fetches the manager from its
 * provider and passes it to the static provide, which makes a new data source on each call. create
 * is a static shorthand for the constructor. BooksComponent calls the constructor instead and
 * wraps the factory in DoubleCheck.provider, so it keeps one data source.
 */
package app.di;

import com.evsanor.dravino.android.core.ServiceManager;

import app.books.remote.BookRemoteDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The books module's binding of BookRemoteDataSource, over the service manager. */
public final class BookRemoteDataSourceFactory implements Factory<BookRemoteDataSource> {
    public final ScopeGuard module;
    public final Provider<ServiceManager> serviceManagerProvider;

    public BookRemoteDataSourceFactory(ScopeGuard module, Provider<ServiceManager> serviceManagerProvider) {
        this.module = module;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public BookRemoteDataSource get() {
        return provide(module, serviceManagerProvider.get());
    }

    public static BookRemoteDataSourceFactory create(ScopeGuard module, Provider<ServiceManager> serviceManagerProvider) {
        return new BookRemoteDataSourceFactory(module, serviceManagerProvider);
    }

    public static BookRemoteDataSource provide(ScopeGuard module, ServiceManager serviceManager) {
        return new BookRemoteDataSource(serviceManager);
    }
}
