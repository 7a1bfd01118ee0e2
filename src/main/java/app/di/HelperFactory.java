/*
 * Builds a BookServiceContext from the ServiceManager and DeviceIdentifier its two providers
 * yield, asking each provider once per get() in that order.
 */
package app.di;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.DeviceIdentifier;

import app.books.remote.BookServiceContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelperFactory implements Factory {

  public HelperFactory(ScopeGuard guard,
      Provider<ServiceManager> service,
      Provider<DeviceIdentifier> info) {
    super();
    this.guard = guard;
    this.service = service;
    this.info = info;
  }

  public final ScopeGuard guard;
  public final Provider<ServiceManager> service;
  public final Provider<DeviceIdentifier> info;

  @Override
  public final Object get() {
    ServiceManager serviceManager = service.get();
    DeviceIdentifier generalInfo = info.get();
    // A new context is made on every call with nothing cached, so two injections get two distinct
    // objects.
    return new BookServiceContext(serviceManager, generalInfo);
  }
}
