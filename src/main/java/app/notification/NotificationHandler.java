package app.notification;

/**
 * Application-wide notification handler kept in AppContainer.notificationHandler. No caller reads
 * a member of it yet, so it carries none.
 */
public final class NotificationHandler {
    public NotificationHandler() {
    }
}
