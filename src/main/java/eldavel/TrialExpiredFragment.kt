/*
 * Builds a full-screen, vertically centered prompt from ViewBuilder with an image, a title, a
 * caption, a main button and, in one mode, a close link. The argument IS_FREE_TRIAL_EXPIRED picks
 * the mode. When it is true, the button subscribes, the link is added and the activity is
 * registered with cacheHelper on attach. When it is false, the button continues, the activity is
 * unregistered and the title and caption are rewritten with the days left. Clicks go only to
 * callbacks, which the owner sets after construction.
 */
package eldavel

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.di.AppContainer
import com.evsanor.eldoradonewstimes.android.R
import app.fragments.BaseController
import app.screens.ViewBuilder
import util.DeviceUtils

class TrialExpiredFragment(
    args: Bundle,
) : BaseController(args) {

    /**
     * Read from the arguments on each access; a missing key counts as expired.
     */
    private val isFreeTrialExpired
        get() = args.getBoolean(IS_FREE_TRIAL_EXPIRED, true)

    /**
     * While this is null the button and link do nothing, since every call on it is a safe call.
     */
    var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isFreeTrialExpired) {
            activity?.let { AppContainer.getInstance().cacheHelper.register(it) }
        } else {
            activity?.let { AppContainer.getInstance().cacheHelper.unregister(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedViewState: Bundle?): View {
        val context = requireContext()
        val factory = ViewBuilder(context)

        val buttonText = if (isFreeTrialExpired) {
            R.string.dravino_7day_trial_2018_list_subscribe
        } else {
            R.string.onboarding_continue
        }

        with(factory) {
            // Spacing values are dp converted to pixels by multiplying by the density and
            // truncating.
            addImage(R.drawable.free_trial_present, (20 * DeviceUtils.density).toInt(), 0)
            addTitle(
                R.string.free_trial_expired_title,
                bottom = (12 * DeviceUtils.density).toInt(),
                id = R.id.free_trial_title
            )
            addCaption(
                R.string.free_trial_expired_caption,
                bottom = (24 * DeviceUtils.density).toInt(),
                startMargin = (50 * DeviceUtils.density).toInt(),
                endMargin = (50 * DeviceUtils.density).toInt(),
                id = R.id.free_trial_caption
            )

            addButton(
                buttonText,
                bottom = (2 * DeviceUtils.density).toInt(),
                clickListener = { if (isFreeTrialExpired) callbacks?.onSubscribe() else callbacks?.onContinue() },
                buttonId = R.id.btn_yes
            )

            if (isFreeTrialExpired) {
                addLink(clickListener = { callbacks?.onClose() }, id = R.id.btn_no)
            }
        }

        return factory.layout.apply {
            gravity = Gravity.CENTER_VERTICAL
            background = ColorDrawable(ContextCompat.getColor(context, R.color.colorSecondary))
            // The ids given to the title and caption above let these lookups replace the expired
            // texts; a missing days argument is formatted as 0.
            if (!isFreeTrialExpired) {
                findViewById<TextView>(R.id.free_trial_title).text =
                    context.resources.getString(R.string.free_trial_complimentary_access_title, args.getLong(DAYS_LEFT_ON_FREE_TRIAL, 0))
                findViewById<TextView>(R.id.free_trial_caption).text =
                    context.resources.getString(R.string.free_trial_complimentary_access_caption, args.getLong(DAYS_LEFT_ON_FREE_TRIAL, 0))
            }
            // Match-parent params make the screen fill its container.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns true so the back press is consumed after finishing with DEFAULT_CODE.
     */
    override fun handleBack(): Boolean {
        finishWithTargetController(DEFAULT_CODE)
        return true
    }

    interface Callbacks {
        fun onSubscribe()
        fun onContinue()
        fun onClose()
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Public so callers can put the days-left count, read as a Long, into the arguments.
         */
        const val DAYS_LEFT_ON_FREE_TRIAL = "DAYS_LEFT_ON_FREE_TRIAL"
        private const val IS_FREE_TRIAL_EXPIRED = "IS_FREE_TRIAL_EXPIRED"
    }
}
