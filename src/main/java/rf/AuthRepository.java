package rf;

/**
 * Application-scoped authentication repository. AppComponent2 builds one through
 * AuthRepositoryFactory and AppContainer hands it out through getAuthRepository(); no caller
 * reads a member of it yet.
 */
public final class AuthRepository {
}
