package app.authorization.collect

import android.content.Intent
import app.externalauth.AuthProvider

/**
 * What the sign-in screen asks of ProviderViewModel through dispatch. Each case is handled as the
 * view model's matching Action.
 */
sealed class AuthorizationAction {
    /** Loads the social providers shown on the onboarding page. */
    object Start : AuthorizationAction()

    /** Starts authorization with the provider named by selectedProviderId. */
    object AuthorizeWithProvider : AuthorizationAction()

    /** The user picked provider on a screen that has no service yet. */
    class ProviderSelected(val provider: AuthProvider) : AuthorizationAction()

    /** A result that came back to the screen, for the providers' own flows. */
    class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : AuthorizationAction()

    /** Permissions were granted or refused; the providers are loaded again. */
    object PermissionsResult : AuthorizationAction()

    /** The screen was opened on the way to the trial dialog and now closes. */
    object NavigateToTrial : AuthorizationAction()
}
