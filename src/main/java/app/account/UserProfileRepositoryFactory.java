/*
 * Dagger factory for UserProfileRepository, also reached through UserProfileFactory.create. It
 * stores five untyped providers. Each get reads every provider, casts each result to the matching
 * repository parameter type and returns a new repository, with no instance kept between calls.
 */
package app.account;

import app.account.parse.AccountStatusParser;
import app.account.parse.CcDataMapper;
import app.account.parse.RegistrationConfigParser;
import app.purchase.ProfileDataSource;
import cache.ResponseCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the UserProfileRepository from its five providers, read on every get.
 */
public final class UserProfileRepositoryFactory implements Factory<UserProfileRepository> {
    /**
     * Each provider is cast only inside get, so a provider bound to the wrong type fails there
     * with a ClassCastException rather than at construction.
     */
    public final Provider<?> dataSource;
    public final Provider<?> cache;
    public final Provider<?> statusParser;
    public final Provider<?> registrationConfigParser;
    public final Provider<?> ccDataMapper;

    public UserProfileRepositoryFactory(Provider<?> dataSource, Provider<?> cache, Provider<?> statusParser,
                                        Provider<?> registrationConfigParser, Provider<?> ccDataMapper) {
        this.dataSource = dataSource;
        this.cache = cache;
        this.statusParser = statusParser;
        this.registrationConfigParser = registrationConfigParser;
        this.ccDataMapper = ccDataMapper;
    }

    public static UserProfileRepositoryFactory create(Provider<?> dataSource, Provider<?> cache, Provider<?> statusParser,
                                                      Provider<?> registrationConfigParser, Provider<?> ccDataMapper) {
        return new UserProfileRepositoryFactory(dataSource, cache, statusParser, registrationConfigParser, ccDataMapper);
    }

    @Override
    public final UserProfileRepository get() {
        // The casts follow the constructor's parameter order. Because every provider is
        // Provider<?>, swapping two of them in create still compiles but fails on the first get.
        return new UserProfileRepository((ProfileDataSource) dataSource.get(), (ResponseCache) cache.get(),
                (AccountStatusParser) statusParser.get(), (RegistrationConfigParser) registrationConfigParser.get(),
                (CcDataMapper) ccDataMapper.get());
    }
}
