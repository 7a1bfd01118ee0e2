package app.authorization.collect

/** Lifecycle events of the sign-in screen that ProviderViewModel reacts to through send. */
sealed class AuthorizationEvent {
    /** The screen opened for a manual sign-in. */
    object Init : AuthorizationEvent()
}
