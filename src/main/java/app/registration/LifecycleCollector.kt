/*
 * Drives the registration screen from its view-state flow while the lifecycle is RESUMED. A fresh
 * collection starts each time that state is entered and is cancelled when it is left. Each emitted
 * state goes to a new StateHandler. Only RegistrationFailed is acted on: a null error starts a
 * login with the form's credentials, and a non-null error hides the progress dialog and shows an
 * alert.
 */
package app.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callbacks.LoginCallback
import app.coroutines.CoroutineUtils
import app.flow.ViewStateFlow
import app.login.LoginListener
import com.evsanor.eldoradonewstimes.android.R
import t1.g_2

class LifecycleCollector(
    private val lifecycle: g_2,
    private val flow: ViewStateFlow,
    private val fragment: AllResultsObserver
) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so collect does not return
        // while the screen lives.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            StateCollector(flow, fragment).collect()
        }
    }

    class StateCollector(
        private val flow: ViewStateFlow,
        private val fragment: AllResultsObserver
    ) {
        suspend fun collect() {
            // A new handler is built per state; it holds nothing but the fragment.
            CoroutineUtils.collect(flow) { state -> StateHandler(fragment).handle(state) }
        }

        class StateHandler(private val fragment: AllResultsObserver) {
            fun handle(state: RegistrationState) {
                // IdleState is ignored.
                if (state is RegistrationState.RegistrationFailed) {
                    val error = state.error
                    if (error == null) {
                        // Registration succeeded: log in with the entered credentials
                        val controller =
                            fragment.loginControllerFactory.create(fragment.requireActivity())
                        with(controller) {
                            // The listener and callback are set before login is called, so they
                            // are in place when login reports back.
                            listener = LoginListener(fragment)
                            callback = LoginCallback(fragment)
                            // If formFields is null, no login is attempted.
                            fragment.formFields?.let { adTypes ->
                                login(
                                    adTypes[R.id.user_email].text,
                                    adTypes[R.id.user_pwd].text,
                                    fragment.viewModel.registrationInfo.firstName,
                                    fragment.viewModel.registrationInfo.lastName
                                )
                            }

                        }
                    } else {
                        // Registration failed, show the error
                        fragment.hideProgressDialog()
                        // localizedMessage can be null and is passed as is.
                        fragment.showAlertDialog(
                            fragment.getString(R.string.error_dialog_title),
                            error.localizedMessage,
                            null
                        )
                    }
                }

            }
        }

    }
}
