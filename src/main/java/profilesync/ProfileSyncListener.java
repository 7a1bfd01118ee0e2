package profilesync;

import remoteapi.ApiClient;

/**
 * The profile sync's listener on the profile API client; AppBootstrap adds one on each run.
 */
public final class ProfileSyncListener implements ApiClient.Listener {
}
