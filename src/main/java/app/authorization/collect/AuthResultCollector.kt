/*
 * Reacts to profile and password-recovery states while the owner is resumed, driving the
 * fragment's progress indicators and dialogs. Loading turns both loading indicators on; Failure
 * and RecoverySuccess turn them off and show a dialog.
 */
package app.authorization.collect

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsanor.eldoradonewstimes.android.R
import kotlinx.coroutines.flow.Flow
import util.collectValues

internal class AuthResultCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<ProfileState>,
    private val fragment: AuthorizationFragment,
) {
    /**
     * Suspends until the owner is destroyed, restarting collection each time it returns to
     * RESUMED.
     */
    suspend fun collect() {
        with(lifecycleOwner) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow.collectValues { state ->
                    when (state) {
                        is ProfileState.ProviderSelected -> {
                            val currentProvider = state.provider
                            fragment.hideProgressDialog()
                            // A null provider only clears the progress dialog; nothing is
                            // selected.
                            currentProvider?.let(fragment::onAuthProviderSelected)
                        }
                        is ProfileState.Failure -> {
                            val error: Throwable = state.error
                            fragment.hideProgressDialog()
                            fragment.setRecoveryLoading(false)
                            AlertDialog.Builder(fragment.requireActivity())
                                .apply {
                                    setTitle(R.string.error_dialog_title)
                                    setMessage(error.message)
                                    setPositiveButton(
                                        fragment.getString(R.string.btn_ok),
                                        DialogButtonListener.INSTANCE,
                                    )
                                }.show()
                        }

                        is ProfileState.RecoverySuccess -> {
                            val message = state.message
                            fragment.hideProgressDialog()
                            fragment.setRecoveryLoading(false)
                            AlertDialog.Builder(fragment.requireActivity(), R.style.Theme_Dravino_Info_Dialog_Alert)
                                .apply {
                                    setTitle(R.string.password_recovery)
                                    // The message is formatted into the success string, which is
                                    // then parsed as HTML so markup in the resource is rendered.
                                    val recoverText = fragment.getString(R.string.password_recovery_success, message)
                                    setMessage(HtmlCompat.fromHtml(recoverText, HtmlCompat.FROM_HTML_MODE_LEGACY))
                                    setPositiveButton(
                                        fragment.requireActivity().getString(R.string.btn_ok),
                                        OkClickListener(fragment),
                                    )
                                }.show()
                            // The username field is filled from the same message only when the
                            // view model is not recovering.
                            if (!fragment.viewModel.isRecovering) {
                                fragment.authorizationForm.authorizationUserNameEdit.setText(message)
                            }
                        }
                        is ProfileState.Loading -> {
                            // A later Failure or RecoverySuccess undoes both flags. A
                            // ProviderSelected only hides the dialog and leaves recovery loading
                            // on.
                            fragment.showProgressDialog(null)
                            fragment.setRecoveryLoading(true)
                        }
                        ProfileState.Idle -> Unit
                    }
                }
            }
        }
    }
}
