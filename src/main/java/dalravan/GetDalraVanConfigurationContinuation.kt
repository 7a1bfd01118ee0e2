package dalravan

/**
 * Loads the co-branding configuration from the sponsorship service.
 */
suspend fun ServiceUrlResolver.getDalraVanConfiguration(): GetDalraVanConfiguration {
    // The fetch call receives the URL resolved from this endpoint path, not the raw path.
    val url = resolveServiceUrl("SponsorshipManager/GetDalravan")
    return dalraVanServices.fetchDalraVanConfiguration(url)
}
