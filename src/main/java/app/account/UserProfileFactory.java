package app.account;

import javax.inject.Provider;

/**
 * The UserProfileRepository factory under the name the second component uses; create takes the
 * same five providers as UserProfileRepositoryFactory.
 */
public final class UserProfileFactory {
    private UserProfileFactory() {
    }

    public static UserProfileRepositoryFactory create(Provider<?> dataSource, Provider<?> cache, Provider<?> statusParser,
                                                      Provider<?> registrationConfigParser, Provider<?> ccDataMapper) {
        return UserProfileRepositoryFactory.create(dataSource, cache, statusParser, registrationConfigParser, ccDataMapper);
    }
}
