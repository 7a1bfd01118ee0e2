package app.authorization.collect

import app.events.UiEvent
import app.externalauth.AuthProvider

sealed interface ProviderEvent : UiEvent {
    object Idle : ProviderEvent
    data class OnServiceChanged(val provider: AuthProvider? = null) : ProviderEvent
    /**
     * Keyed by string, so each key maps to at most one provider.
     */
    data class SocialOptionProvided(val map: Map<String, AuthProvider>) : ProviderEvent
    /** The host SDK does not allow adding an account here; the screen closes. */
    object AddAccountNotPermitted : ProviderEvent
}
