package app.authorization.collect

import app.externalauth.AuthProvider
import app.viewmodel.ViewModelState

/**
 * What the authorization screen shows, as published by its view model and rendered by
 * AuthResultCollector.
 */
sealed class ProfileState : ViewModelState {
    /** Nothing in progress. */
    object Idle : ProfileState()

    /** A sign-in or password recovery request is running. */
    object Loading : ProfileState()

    /** A provider was chosen; a null provider only ends the progress. */
    data class ProviderSelected(val provider: AuthProvider?) : ProfileState()

    /** A request failed with error. */
    data class Failure(val error: Throwable) : ProfileState()

    /** Password recovery succeeded; message is the server's answer (the user's e-mail). */
    data class RecoverySuccess(val message: String?) : ProfileState()
}
