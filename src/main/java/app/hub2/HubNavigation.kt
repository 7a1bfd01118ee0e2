package app.hub2

/**
 * Navigation requests the publications hub posts to its screen through navigationLiveData, next
 * to the other action states.
 */
object HubNavigation {
    /**
     * Ask the user for the permission to post notifications (needed from API 33 on): a Navigate,
     * so the hub screens show the request in their dialog router.
     */
    class NotificationPermission : ActionState.Navigate()
}
