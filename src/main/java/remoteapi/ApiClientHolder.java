package remoteapi;

/**
 * Holds the one profile API client of the process. AppBootstrap builds the client on its first run
 * and reuses it from here on later runs.
 */
public final class ApiClientHolder {
    public static volatile ApiClient instance;

    private ApiClientHolder() {
    }
}
