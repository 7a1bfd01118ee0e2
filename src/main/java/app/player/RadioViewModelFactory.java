/*
 * Dagger factory that builds a new RadioViewModel on each get(), taking the media browser
 * connection, service manager and reading timer from their providers at that moment.
 */
package app.player;

import com.evsanor.dravino.android.core.ServiceManager;

import app.automedia.MediaBrowserConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioViewModelFactory implements Factory {
   public final Provider<MediaBrowserConnection> serviceConnectionProvider;
   public final Provider<ServiceManager> serviceManagerProvider;
   public final Provider<evlenix.ReadingTimer> readingMapHelperProvider;

   public RadioViewModelFactory(Provider<MediaBrowserConnection> serviceConnectionProvider, Provider<ServiceManager> serviceManagerProvider, Provider<evlenix.ReadingTimer> readingMapHelperProvider) {
      this.serviceConnectionProvider = serviceConnectionProvider;
      this.serviceManagerProvider = serviceManagerProvider;
      this.readingMapHelperProvider = readingMapHelperProvider;
   }

   @Override
   public final Object get() {
      // Each provider is asked again on every get(), so whether the three dependencies are shared
      // between view models depends only on how those providers are scoped.
      MediaBrowserConnection connection = this.serviceConnectionProvider.get();
      ServiceManager serviceManager = this.serviceManagerProvider.get();
      evlenix.ReadingTimer readingMapHelper = this.readingMapHelperProvider.get();
      return new RadioViewModel(connection, serviceManager, readingMapHelper);
   }
}
