package rf;

/**
 * Application-scoped account repository. CoreComponentImpl builds one through
 * AccountRepositoryFactory and AppContainer hands it out through getAccountRepository(); no
 * caller reads a member of it yet.
 */
public final class AccountRepository {
}
