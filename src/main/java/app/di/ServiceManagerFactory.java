/*
 * Supplies RemoteDataSource instances, each built from the Context and ServiceManager that its two
 * providers yield at the moment get() runs; the context is taken from its own provider, not from
 * the ContextHolder it keeps.
 */
package app.di;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import books.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceManagerFactory implements Factory {

  /**
   * The holder and both providers are stored as given with no null check, so a null provider fails
   * only when get() runs.
   */
  public ServiceManagerFactory(ContextHolder module, Provider<Context> context,
      Provider<ServiceManager> serviceManager) {
    super();
    this.module = module;
    this.context = context;
    this.serviceManager = serviceManager;
  }

  public final ContextHolder module;

  public final Provider<Context> context;

  public final Provider<ServiceManager> serviceManager;

  /**
   * Builds a new RemoteDataSource on each call from the context and ServiceManager providers. No
   * caching happens here.
   */
  @Override
  public final Object get() {
    Context contextInstance = context.get();
    ServiceManager serviceManagerInstance = serviceManager.get();
    return new RemoteDataSource(contextInstance, serviceManagerInstance);
  }
}
