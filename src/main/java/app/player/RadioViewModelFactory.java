package app.player;

import com.evsanor.dravino.android.core.ServiceManager;

import app.automedia.MediaBrowserConnection;

public final class RadioViewModelFactory implements sp.d_2 {
   public final er.a_2<MediaBrowserConnection> serviceConnectionProvider;
   public final er.a_2<ServiceManager> serviceManagerProvider;
   public final er.a_2<evlenix.ReadingTimer> readingMapHelperProvider;

   public RadioViewModelFactory(er.a_2<MediaBrowserConnection> serviceConnectionProvider, er.a_2<ServiceManager> serviceManagerProvider, er.a_2<evlenix.ReadingTimer> readingMapHelperProvider) {
      this.serviceConnectionProvider = serviceConnectionProvider;
      this.serviceManagerProvider = serviceManagerProvider;
      this.readingMapHelperProvider = readingMapHelperProvider;
   }

   /**
    * Each call draws values from the three providers and builds a new view model. Whether the
    * connection or timer is shared depends on those providers. Arguments follow constructor order.
    */
   @Override
   public final Object get() {
      MediaBrowserConnection connection = this.serviceConnectionProvider.get();
      ServiceManager serviceManager = this.serviceManagerProvider.get();
      evlenix.ReadingTimer readingMapHelper = this.readingMapHelperProvider.get();
      return new RadioViewModel(connection, serviceManager, readingMapHelper);
   }
}
