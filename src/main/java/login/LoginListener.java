package login;

import remoteapi.ApiClient;

/**
 * The login side's listener on the profile API client; AppBootstrap adds one on each run.
 */
public final class LoginListener implements ApiClient.Listener {
}
