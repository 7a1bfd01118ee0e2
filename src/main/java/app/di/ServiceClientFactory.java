package app.di;

import android.content.Context;

import java.util.Locale;

import app.config.AppSettings;
import app.config.ServiceUrlLoader;
import app.initialization.metadata.WidgetInfo;
import app.network.ConnectionChecker;
import app.service.ServerConfig;
import app.service.ServiceClient;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the app's ServiceClient for the configured server. Like WidgetInfoFactory it reads the
 * device identifier and the push id from the AppContainer, which must already exist. The widget
 * info provider is kept for the client description but not read here.
 */
public final class ServiceClientFactory implements Factory<ServiceClient> {
    public final ContextHolder module;
    public final Provider<Context> contextProvider;
    public final Provider<WidgetInfo> widgetInfoProvider;
    public final Provider<ServerConfig> serverConfigProvider;

    public ServiceClientFactory(ContextHolder module, Provider<Context> contextProvider,
                                Provider<WidgetInfo> widgetInfoProvider, Provider<ServerConfig> serverConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.widgetInfoProvider = widgetInfoProvider;
        this.serverConfigProvider = serverConfigProvider;
    }

    @Override
    public ServiceClient get() {
        Context context = contextProvider.get();
        AppContainer container = AppContainer.getExistingInstance();
        AppSettings settings = container.getUserSettings();
        return new ServiceClient(context, new ServiceUrlLoader(), new ConnectionChecker(context),
                serverConfigProvider.get(), container.generalInfo, settings.pushId, Locale.getDefault(),
                context.getPackageName(), HttpLoggingInterceptor.Logger.DEFAULT);
    }
}
