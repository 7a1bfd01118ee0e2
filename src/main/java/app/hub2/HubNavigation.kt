package app.hub2

/**
 * Navigation requests of the publications hub that lead away from it.
 */
object HubNavigation {
    /** Ask the user for the notification permission (Android 13 and later). */
    class NotificationPermission : ActionState()
}
