package rf;

/**
 * Application-scoped authentication repository. CoreComponentImpl builds one through
 * AuthRepositoryFactory and AppContainer hands it out through getAuthRepository(); no caller
 * reads a member of it yet.
 */
public final class AuthRepository {
}
