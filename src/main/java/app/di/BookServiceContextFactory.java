/*
 * Supplies a BookServiceContext from the service manager and the device identity: get reads both
 * providers, and provide builds a fresh context from them on every call. create is a static
 * shorthand for the constructor. BooksComponent builds this factory with its CoreProvider and
 * ContextProvider adapters, which call serviceManager() and deviceIdentifier() on the app
 * component, and memoizes it with DoubleCheck.provider.
 */
package app.di;

import com.evsanor.dravino.android.core.ServiceManager;

import app.books.remote.BookServiceContext;
import app.config.DeviceIdentifier;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The books module's binding of BookServiceContext, over the service manager and the device identity. */
public final class BookServiceContextFactory implements Factory<BookServiceContext> {
    public final ScopeGuard module;
    public final Provider<ServiceManager> serviceManagerProvider;
    public final Provider<DeviceIdentifier> deviceIdentifierProvider;

    public BookServiceContextFactory(ScopeGuard module, Provider<ServiceManager> serviceManagerProvider,
                                     Provider<DeviceIdentifier> deviceIdentifierProvider) {
        this.module = module;
        this.serviceManagerProvider = serviceManagerProvider;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
    }

    @Override
    public BookServiceContext get() {
        // Both providers are read on each call, so with BooksComponent's adapters a null from
        // either component method surfaces here as a NullPointerException.
        return provide(module, serviceManagerProvider.get(), deviceIdentifierProvider.get());
    }

    public static BookServiceContextFactory create(ScopeGuard module, Provider<ServiceManager> serviceManagerProvider,
                                                   Provider<DeviceIdentifier> deviceIdentifierProvider) {
        return new BookServiceContextFactory(module, serviceManagerProvider, deviceIdentifierProvider);
    }

    public static BookServiceContext provide(ScopeGuard module, ServiceManager serviceManager, DeviceIdentifier deviceIdentifier) {
        return new BookServiceContext(serviceManager, deviceIdentifier);
    }
}
