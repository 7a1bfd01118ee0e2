package app.events;

/**
 * Holder of the small UI events posted from menus.
 */
public final class Events {

    private Events() {
    }

    /** Posted when a menu action should end the current idle-timeout activity; carries no data. */
    public static final class ActivityEvent {
    }
}
