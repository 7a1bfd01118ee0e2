/*
 * Supplies an IssueSource built from a URL resolver and an analytics tracker. Both are read from
 * their providers at the moment get() runs, and the held module is kept but never consulted.
 */
package app.di;

import app.analytics3.CompositeAnalyticsTracker;
import dagger.internal.Factory;
import dalravan.ServiceUrlResolver;
import data.remote.DalraVanIssueSource;
import data.remote.IssueSource;
import javax.inject.Provider;

/** The services module's binding of the co-branding IssueSource: a new one per get(), over the URL resolver. */
public final class IssueSourceFactory implements Factory<IssueSource> {
    public final BaseViewHolder module;
    public final Provider<ServiceUrlResolver> urlResolverProvider;
    public final Provider<CompositeAnalyticsTracker> trackerProvider;

    public IssueSourceFactory(BaseViewHolder module, Provider<ServiceUrlResolver> urlResolverProvider,
                              Provider<CompositeAnalyticsTracker> trackerProvider) {
        this.module = module;
        this.urlResolverProvider = urlResolverProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public IssueSource get() {
        // Neither provider's result is cached here, so whether the resolver or tracker is shared
        // depends on the providers passed in. If either provider throws, get() throws.
        return new DalraVanIssueSource(urlResolverProvider.get(), trackerProvider.get());
    }
}
