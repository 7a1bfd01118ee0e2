package app.fragments

/**
 * Events the article details view model sends to its screen through viewState.
 */
enum class ProfileEvent {
    /** The article's related stories were loaded and should be shown again. */
    PROFILE_UPDATE
}
