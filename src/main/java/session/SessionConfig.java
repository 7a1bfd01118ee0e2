package session;

/**
 * The tracker's session settings as assigned to EventTracker.settings. The tracker keeps no
 * options of its own beyond the session it starts, so this carries none.
 */
public final class SessionConfig {
}
