package app.di;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import books.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSource> {

  public RemoteDataSourceFactory(ContextHolder module, Provider<Context> context,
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
   * Builds a new RemoteDataSource on each call from the context and ServiceManager providers.
   * CoreComponentImpl wraps this factory in DoubleCheck so that one source is kept.
   */
  @Override
  public final RemoteDataSource get() {
    return new RemoteDataSource(context.get(), serviceManager.get());
  }
}
