/*
 * Dagger factory that builds a new DeepLinkHandler on each get(). It draws on three injected
 * providers plus a catalog filter provider taken from a shared singleton.
 */
package app.deeplink;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.access.ResourceProvider;

import app.issue2.MyLibrary;

import app.config.AppConfig;

import app.filter.CatalogFilter;
import app.filter.CatalogFilterFactory;

import com.evsanor.dravino.android.deeplinking.DeepLinkHandler;

public final class DeepLinkMapperFactory implements Factory {
    public final Provider<AppConfig> sessionProvider;
    public final Provider<MyLibrary> catalogProvider;
    public final Provider<ResourceProvider> connectivityProvider;
    public final Provider<CatalogFilter> catalogFilterProvider;

    public DeepLinkMapperFactory(Provider sessionProvider,
                                 Provider catalogProvider,
                                 Provider connectivityProvider) {
        // The filter provider comes from CatalogFilterFactory's singleton holder rather than from
        // the constructor, so callers pass only three providers.
        CatalogFilterFactory filterFactory = CatalogFilterFactory.InstanceHolder.INSTANCE;
        this.sessionProvider = sessionProvider;
        this.catalogProvider = catalogProvider;
        this.connectivityProvider = connectivityProvider;
        this.catalogFilterProvider = (Provider<CatalogFilter>) (Provider) filterFactory;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again, so the handler receives whatever instances the
        // providers return at that moment.
        return new DeepLinkHandler(sessionProvider.get(),
                catalogProvider.get(),
                connectivityProvider.get(),
                catalogFilterProvider.get());
    }
}
