/*
 * Builds a new LicenseDataSource over the ServiceManager from its provider on every get(), with no
 * caching, so each injection gets its own source sharing whatever manager the provider returns.
 */
package app.di;

import com.evsanor.dravino.android.core.ServiceManager;

import app.books.remote.LicenseDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseSourceFactory implements Factory {

  public PurchaseSourceFactory(ScopeGuard guard,
      Provider<ServiceManager> serviceProvider) {
    super();
    this.guard = guard;
    this.serviceProvider = serviceProvider;
  }

  public final ScopeGuard guard;

  public final Provider<ServiceManager> serviceProvider;

  @Override
  public final Object get() {
    ServiceManager serviceManager = serviceProvider.get();
    return new LicenseDataSource(serviceManager);
  }
}
