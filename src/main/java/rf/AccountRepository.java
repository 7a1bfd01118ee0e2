package rf;

/**
 * Application-scoped account repository. AppComponent2 builds one through
 * AccountRepositoryFactory and AppContainer hands it out through getAccountRepository(); no
 * caller reads a member of it yet.
 */
public final class AccountRepository {
}
