/*
 * Dagger factory for SubscriptionRepository. The constructor, or create, stores five untyped
 * providers. Each get reads every provider, casts each result to the type the repository
 * constructor expects, and returns a new repository without keeping it.
 */
package app.account;

import app.account.parse.SubscriptionMapper;
import app.catalog6.TrialEligibilityClient;
import app.config.AppConfig;
import cache.SubscriptionCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import remote.SubscriptionDataSource;

/**
 * Builds the SubscriptionRepository from its five providers, read on every get.
 */
public final class SubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
    /**
     * The providers are untyped, so a provider bound to the wrong type only fails inside get, with
     * a ClassCastException.
     */
    public final Provider<?> dataSource;
    public final Provider<?> cache;
    public final Provider<?> trialEligibility;
    public final Provider<?> mapper;
    public final Provider<?> appConfig;

    public SubscriptionRepositoryFactory(Provider<?> dataSource, Provider<?> cache, Provider<?> trialEligibility,
                                         Provider<?> mapper, Provider<?> appConfig) {
        this.dataSource = dataSource;
        this.cache = cache;
        this.trialEligibility = trialEligibility;
        this.mapper = mapper;
        this.appConfig = appConfig;
    }

    /**
     * A static entry point that matches the constructor. Its arguments follow the field order,
     * which must agree with the casts in get.
     */
    public static SubscriptionRepositoryFactory create(Provider<?> dataSource, Provider<?> cache, Provider<?> trialEligibility,
                                                       Provider<?> mapper, Provider<?> appConfig) {
        return new SubscriptionRepositoryFactory(dataSource, cache, trialEligibility, mapper, appConfig);
    }

    @Override
    public final SubscriptionRepository get() {
        return new SubscriptionRepository((SubscriptionDataSource) dataSource.get(), (SubscriptionCache) cache.get(),
                (TrialEligibilityClient) trialEligibility.get(), (SubscriptionMapper) mapper.get(), (AppConfig) appConfig.get());
    }
}
