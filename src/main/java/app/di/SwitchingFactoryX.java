/*
 * Serves two bindings that both start from a ServiceManager: case 0, set by the ScopeGuard
 * constructor, builds a BookRemoteDataSource, and case 1 builds the home screen's HomeViewModel,
 * which also takes an AppConfig. A new object is made on every get().
 */
package app.di;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.AppConfig;
import app.home3.HomeViewModel;

import app.books.remote.BookRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchingFactoryX implements Factory {

  /**
   * Sets case 1: service yields ServiceManager, and config must be a Provider of AppConfig for
   * the home screen's HomeViewModel.
   */
  public SwitchingFactoryX(Provider service, Provider config) {
    super();
    this.caseId = 1;
    this.service = service;
    this.dependency = config;
  }

  public final int caseId;

  public final Object dependency;

  public final Provider service;

  @Override
  public final Object get() {
    switch (caseId) {
      case 0:
        {
          ServiceManager serviceManager = (ServiceManager) service.get();
          return new BookRemoteDataSource(serviceManager);
        }
      default:
        {
          ServiceManager serviceManager = (ServiceManager) service.get();
          AppConfig config = (AppConfig) ((Provider) dependency).get();
          return new HomeViewModel(serviceManager, config);
        }
    }
  }

  /**
   * Case 0 keeps the guard in dependency, and the case 0 branch never casts it, so only the
   * service provider is asked.
   */
  public SwitchingFactoryX(ScopeGuard guard, Provider service) {
    super();
    this.caseId = 0;
    this.dependency = guard;
    this.service = service;
  }
}
