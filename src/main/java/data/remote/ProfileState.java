package data.remote;

/**
 * The two cached profile values that CacheResetListener clears when the hotspot status reports
 * true; null when nothing is cached.
 */
public final class ProfileState {
    public Object primaryCache;
    public Object secondaryCache;
}
