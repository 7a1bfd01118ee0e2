/*
 * Turns a stream of provider events into changes on the authorization screen while the owner is
 * resumed. Each ProviderEvent is handed back to AuthorizationFragment: a chosen service goes to
 * onAuthProviderSelected or is reported with an alert, and a provider map rebuilds the social
 * button area and then updates the title, caption and hint. A refusal to add an account closes the
 * screen with a toast. All view work goes through the fragment's binding and authorizationForm.
 */
package app.authorization.collect

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.accounts.authorization.view.OvalButton
import kotlinx.coroutines.flow.Flow
import onboarding3.EmailAuthorization
import ui.ext.hide
import ui.ext.show
import util.DeviceUtils
import util.collectValues

/**
 * Holds the owner that gates collection, the event flow, and the fragment whose views and
 * callbacks the branches drive. It keeps no state of its own between events.
 */
internal class AccountsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<ProviderEvent>,
    private val fragment: AuthorizationFragment,
) {
    /**
     * Suspends for the whole lifecycle. repeatOnLifecycle starts a fresh collection each time the
     * owner reaches RESUMED, cancels it when the owner drops below that state, and returns only
     * once the lifecycle is destroyed, so callers launch this in its own coroutine.
     */
    suspend fun collect() {
        with(lifecycleOwner) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow.collectValues { providerState: ProviderEvent ->
                    when (providerState) {
                        is ProviderEvent.OnServiceChanged -> {
                            val authProvider = providerState.provider
                            // The progress dialog is hidden before either branch, so it does not
                            // stay over the selected provider or the error alert.
                            fragment.hideProgressDialog()
                            if (authProvider != null) {
                                fragment.onAuthProviderSelected(authProvider)
                            } else {
                                // A null provider means no service was chosen. The alert is
                                // skipped when the fragment has no activity or the activity is
                                // already finishing.
                                fragment.getActivity()?.let { activity ->
                                    if (!activity.isFinishing) {
                                        fragment.userNotification.buildDefaultAlert(
                                            activity,
                                            activity.getString(R.string.error_dialog_title),
                                            activity.getString(R.string.error_user_authorization),
                                        ).show()
                                    }
                                }
                            }
                        }
                        is ProviderEvent.SocialOptionProvided -> {
                            val list = providerState.map
                            // Old buttons are cleared first, so a repeated event rebuilds the list
                            // instead of appending to it.
                            fragment.binding.content.socialContainer.removeAllViews()
                            if (list.values.isEmpty()) {
                                // With no providers no buttons are built, but the title, caption
                                // and hint below are still updated.
                                fragment.hideOnboardingView()
                            } else {
                                val activity = fragment.binding.content.socialContainer
                                val providers = list.values.toList()
                                // The email option is always added. distinctBy keeps the first
                                // item for each id, so a map provider wins over the email entry
                                // when their ids match. The result is then ordered by order; three
                                // map providers give four entries.
                                val filter1 = (providers + EmailAuthorization(fragment.requireContext())).distinctBy { it.id }.sortedBy { it.order }
                                // Up to four entries all become regular buttons through
                                // addSocialButton.
                                if (filter1.count() <= 4) {
                                    filter1.forEach { authProvider ->
                                        fragment.addSocialButton(authProvider, fragment.requireContext(), activity)
                                    }
                                } else {
                                    val ll = LinearLayout(fragment.requireContext()).apply {
                                        clipChildren = false
                                        clipToPadding = false
                                        orientation = LinearLayout.HORIZONTAL
                                        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    }
                                    // 64 scaled by DeviceUtils.density and truncated; a density of
                                    // 2.5 gives 160.
                                    val sizeIconPx = (64 * DeviceUtils.density).toInt()
                                    // currentPositionPlusOne holds the zero-based index, so the
                                    // checks add one. With six entries, positions 1 to 3 become
                                    // regular buttons. Position 4 first inserts the text layout,
                                    // and positions 4 to 6 become round buttons in the row ll.
                                    for ((currentPositionPlusOne, authProvider) in filter1.withIndex()) {
                                        if (currentPositionPlusOne + 1 < 4) {
                                            fragment.addSocialButton(authProvider, fragment.requireContext(), activity)
                                        } else {
                                            // Items from the fourth on are grouped in one row
                                            if (currentPositionPlusOne + 1 == 4) {
                                                // now draw text
                                                activity.addView(
                                                    LayoutInflater.from(
                                                        activity.context,
                                                    ).inflate(R.layout.authorization_text, activity, false),
                                                )
                                            }

                                            // Inflating against ll without attaching gives the
                                            // view LinearLayout params; the view joins the row at
                                            // the end of this iteration.
                                            val view: View = fragment.layoutInflater.inflate(
                                                R.layout.authorization_social_round_button,
                                                ll,
                                                false,
                                            )
                                            // A missing child fails at once with the resource name
                                            // of the absent id.
                                            val btn: OvalButton = view.findViewById(R.id.authorization_social_round_button_oval_button) ?: run {
                                                val missingId = view.resources.getResourceName(R.id.authorization_social_round_button_oval_button)
                                                throw NullPointerException("Missing required view with ID: $missingId")
                                            }
                                            val text: TextView = view.findViewById(R.id.authorization_social_round_button_text) ?: run {
                                                val missingId = view.resources.getResourceName(R.id.authorization_social_round_button_text)
                                                throw NullPointerException("Missing required view with ID: $missingId")
                                            }

                                            // The inflated root must be a LinearLayout or the cast
                                            // throws. Width 0 with weight 1 splits the row evenly,
                                            // so three round buttons each take a third.
                                            val itemLayout = (view as LinearLayout).apply {
                                                text.text = authProvider.getSubtitle()
                                                layoutParams = LinearLayout.LayoutParams(
                                                    0,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ).apply { weight = 1f }
                                            }

                                            // If the scaled size is not positive, the layout's own
                                            // button size is kept.
                                            if (sizeIconPx > 0) {
                                                btn.layoutParams = LinearLayout.LayoutParams(sizeIconPx, sizeIconPx).apply {
                                                    gravity = Gravity.CENTER
                                                }
                                            }
                                            btn.contentDescription = authProvider.getDescription(fragment.requireContext())
                                            btn.setImageResource(authProvider.getColor())
                                            btn.setColor(ContextCompat.getColor(fragment.requireContext(), authProvider.flags))
                                            btn.setBorderColor(ContextCompat.getColor(fragment.requireContext(), authProvider.flags))
                                            // Tapping a round button takes the same path as a
                                            // selected-provider event.
                                            btn.setOnClickListener { fragment.onAuthProviderSelected(authProvider) }
                                            ll.addView(itemLayout)
                                        }
                                    }
                                    // The row is added after the loop, so it sits below the text
                                    // inserted at position 4.
                                    activity.addView(ll)
                                }
                            }
                            with(fragment.binding) {
                                with(this.content) {
                                    titleView.apply {
                                        text = resources.getString(R.string.sign_in)
                                        // 0 equals Gravity.NO_GRAVITY, which clears any alignment
                                        // the title had.
                                        gravity = 0
                                        show()
                                    }

                                    captionView.apply {
                                        var caption = fragment.resources.getString(R.string.sign_in_caption)
                                        if (fragment.viewModel.isCancelled) {
                                            // A missing key defaults to step 1. With no arguments
                                            // bundle the step is null, which keeps the default
                                            // caption.
                                            val step = fragment.arguments?.getInt("onboarding_step", 1)
                                            // Opened from onboarding (show_onboarding_text): only
                                            // onboarding step 1 (the default) uses the alternative caption.
                                            if (step == 1) {
                                                caption = fragment.resources.getString(R.string.onboarding_authorization_sign_in_or_create_humanised)
                                            }
                                        }
                                        // An empty caption collapses the view.
                                        visibility = if (caption.isEmpty()) View.GONE else View.VISIBLE
                                        text = caption
                                        show()
                                    }

                                    fragment.authorizationForm.hintView.apply {
                                        // Only visibility changes here: the hint keeps the text
                                        // the form holds, and null or empty text hides it.
                                        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                                    }

                                    progress.hide()
                                }

                                // The fade is queued on the root view. Alpha is reset to 0 first,
                                // so every rebuild fades in again.
                                this.root.post {
                                    content.socialContainer.run { alpha = 0f; animate().alpha(1f).start() }
                                }
                            }
                        }

                        ProviderEvent.Idle -> Unit
                        ProviderEvent.AddAccountNotPermitted -> {
                            // The message is shown before finish closes the screen, so the user
                            // sees why no option is offered.
                            Toast.makeText(fragment.getActivity(), "SDK does not permit to add account", Toast.LENGTH_LONG).show()
                            fragment.finish()
                        }
                    }
                }
            }
        }
    }
}
