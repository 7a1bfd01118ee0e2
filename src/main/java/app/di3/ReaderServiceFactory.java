/*
 * Creates a navigator on each get() call from injected providers. It reads the context,
 * configuration, service manager, catalog repository, reachability and client-config repository,
 * checks each for null, and bundles them with a new AppScreenFactory into NavigationDependencies.
 * The build's kym flag then picks the result: a KymNavigator, which also gets an AppToken made
 * from the service manager and the dependencies' resource provider, or an AppNavigator otherwise.
 */
package app.di3;

import android.content.Context;

import api.ApiModule;
import app.config.AppConfig;
import app.menu.AppNavigator;
import app.menu.AppScreenFactory;
import app.menu.KymNavigator;
import app.menu.NavigationDependencies;
import books.ClientConfigRepository;
import rf.CatalogRepository;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import inject.ObjectFactory;
import inject.ObjectProvider;
import kotlin.jvm.internal.Intrinsics;
import dalsanor.AppToken;

import java.util.Objects;

public final class ReaderServiceFactory implements ObjectFactory<Object> {
    public final ApiModule module;
    public final ObjectProvider<Context> contextProvider;
    public final ObjectProvider<AppConfig> appConfigProvider;
    public final ObjectProvider<ServiceManager> serviceManagerProvider;
    public final ObjectProvider<CatalogRepository> newspaperProviderProvider;
    public final ObjectProvider<ServiceReachability> serviceReachabilityProvider;
    public final ObjectProvider<ClientConfigRepository> clientConfigRepositoryProvider;

    public ReaderServiceFactory(ApiModule apiModule, ObjectProvider<Context> contextProvider,
                                ObjectProvider<AppConfig> appConfigProvider, ObjectProvider<ServiceManager> serviceManagerProvider,
                                ObjectProvider<CatalogRepository> newspaperProviderProvider, ObjectProvider<ServiceReachability> serviceReachabilityProvider,
                                ObjectProvider<ClientConfigRepository> clientConfigRepositoryProvider) {
        this.module = apiModule;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.newspaperProviderProvider = newspaperProviderProvider;
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    }

    @Override
    public final Object get() {
        ApiModule apiModule = module;
        Context context = contextProvider.get();
        AppConfig appConfig = appConfigProvider.get();
        ServiceManager serviceManager = serviceManagerProvider.get();
        CatalogRepository catalogRepository = newspaperProviderProvider.get();
        ServiceReachability serviceReachability = serviceReachabilityProvider.get();
        ClientConfigRepository clientConfigRepository = clientConfigRepositoryProvider.get();
        // The module is passed nowhere; it only has to be non-null.
        Objects.requireNonNull(apiModule);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appConfig, "appConfiguration");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(catalogRepository, "newspaperProvider");
        Intrinsics.checkNotNullParameter(serviceReachability, "serviceReachability");
        Intrinsics.checkNotNullParameter(clientConfigRepository, "clientConfigRepository");
        // The new AppScreenFactory, built from the same configuration and the client-config
        // repository, is the last constructor argument.
        NavigationDependencies navigationDependencies = new NavigationDependencies(context, appConfig, serviceManager, catalogRepository, serviceReachability, new AppScreenFactory(appConfig, clientConfigRepository));
        AppConfig appConfig2 = navigationDependencies.appConfiguration;
        // Each call returns a new navigator. For example, with kymEnabled true the result is a
        // KymNavigator holding a fresh AppToken; with false it is an AppNavigator, which takes no
        // token and no resource provider.
        return appConfig2.appBuild.kymEnabled ?
                new KymNavigator(navigationDependencies.context, appConfig2, new AppToken(navigationDependencies.serviceManager), navigationDependencies.resourceProvider, navigationDependencies.serviceManager, navigationDependencies.serviceReachability, navigationDependencies.fragmentFactory) :
                new AppNavigator(navigationDependencies.context, appConfig2, navigationDependencies.serviceManager, navigationDependencies.serviceReachability, navigationDependencies.fragmentFactory);
    }
}
