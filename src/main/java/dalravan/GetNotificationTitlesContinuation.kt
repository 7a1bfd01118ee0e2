package dalravan

/**
 * Loads the notification titles from the sponsorship service.
 */
suspend fun ServiceUrlResolver.getNotificationTitles(): GetNotificationTitles {
    // The fetch call receives the URL resolved from this endpoint path, not the raw path.
    val url = resolveServiceUrl("SponsorshipManager/GetNotificationTitles")
    return dalraVanServices.fetchNotificationTitles(url)
}
