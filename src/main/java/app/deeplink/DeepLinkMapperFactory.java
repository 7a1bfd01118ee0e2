package app.deeplink;

import app.access.ResourceProvider;

import app.issue2.MyLibrary;

import app.config.AppConfig;

import app.filter.CatalogFilter;
import app.filter.CatalogFilterFactory;

import com.evsanor.dravino.android.deeplinking.DeepLinkHandler;

/**
 * Each get() builds a new DeepLinkHandler, taking every dependency from its provider at that
 * moment.
 */
public final class DeepLinkMapperFactory implements sp.d_2 {
    public final er.a_2<AppConfig> sessionProvider;
    public final er.a_2<MyLibrary> catalogProvider;
    public final er.a_2<ResourceProvider> connectivityProvider;
    public final er.a_2<CatalogFilter> catalogFilterProvider;

    public DeepLinkMapperFactory(er.a_2 sessionProvider,
                                 er.a_2 catalogProvider,
                                 er.a_2 connectivityProvider) {
        // The catalog filter provider is not passed in. The shared CatalogFilterFactory instance
        // is cast to the field type, so every handler takes its filter from that one instance.
        CatalogFilterFactory filterFactory = CatalogFilterFactory.InstanceHolder.INSTANCE;
        this.sessionProvider = sessionProvider;
        this.catalogProvider = catalogProvider;
        this.connectivityProvider = connectivityProvider;
        this.catalogFilterProvider = (er.a_2<CatalogFilter>) (er.a_2) filterFactory;
    }

    @Override
    public final Object get() {
        // Arguments are passed in the order the DeepLinkHandler constructor takes them.
        return new DeepLinkHandler(sessionProvider.get(),
                catalogProvider.get(),
                connectivityProvider.get(),
                catalogFilterProvider.get());
    }
}
