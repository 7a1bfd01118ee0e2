package app.dralalia;

/**
 * The state a HotSpotHost hands out (HotSpotHost.getState); where it comes from is up to each host.
 */
public final class ProfileState {
}
