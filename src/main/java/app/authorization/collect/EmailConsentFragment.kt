/*
 * Builds an email-consent screen in code: a news digest switch, an offers switch and a continue
 * button, all tinted according to the app mode. Toggling a switch passes the option and its new
 * value to the view model from a coroutine. The view model's state stream sends back option and
 * value pairs, and the fragment writes each pair into the matching switch and shows a
 * network-error toast. restoreOption sends the opposite of the value it is given, which is the
 * switch's state before the toggle. Dependencies are read from the app component in onAttach, and
 * continue ends at the finished collector.
 */
package app.authorization.collect

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.AppConfig
import app.di.AppContainer
import app.di4.AppComponent
import app.fragments.BaseFragment
import app.ui.ConsentLayoutBuilder
import app.util.DeviceUtils
import com.evsanor.eldoradonewstimes.android.R
import java.util.Objects
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class EmailConsentFragment : BaseFragment() {
    /**
     * The view model is created lazily on first access, and its factory lambda reads
     * viewModelProvider then, so onAttach must have set that field before any access.
     */
    val viewModel: EmailConsentViewModel by viewModels(factoryProducer = { viewModelProvider })
    lateinit var viewModelProvider: ViewModelProvider.Factory
    lateinit var appConfiguration: AppConfig
    private var promoSwitch: CompoundButton? = null
    private var newsSwitch: CompoundButton? = null
    /**
     * The fragment creates one instance of each listener. The collector re-attaches these same
     * instances after writing a switch, so a switch never ends up with a second listener.
     */
    private val promoListener = PromoCheckedListener()
    private val newsListener = NewsCheckedListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = AppComponent.Holder.instance.getComponent()
        viewModelProvider = component.viewModelFactoryProvider.get()
        // If the component returns a null appConfig, requireNonNull throws a NullPointerException
        // with this message while the fragment is being attached.
        appConfiguration = Objects.requireNonNull(
            component.coreComponent.appConfig,
            "Cannot return null from a non-@Nullable component method"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val safeContext = requireContext()
        val builder = ConsentLayoutBuilder(safeContext)
        val newsTitle = safeContext.resources.getString(R.string.news_digest)
        val newsDescription = safeContext.resources.getString(R.string.news_digest_description)
        val offersTitle = safeContext.resources.getString(R.string.offers_and_promotions)
        val offersDescriptionFormat =
            safeContext.resources.getString(R.string.offers_and_promotions_description)
        val appName = safeContext.resources.getString(R.string.app_name)
        // The app name fills the format's placeholder. For example, a format "Offers from %s" with
        // app name "X" gives "Offers from X".
        val offersDescription = String.format(offersDescriptionFormat, appName)
        val tint = if (appConfiguration.appMode.isSecondary) {
            ContextCompat.getColor(safeContext, R.color.colorOnSecondary)
        } else {
            ContextCompat.getColor(safeContext, R.color.colorOnPrimary)
        }
        // Sizes and margins below are in dp, scaled to pixels.
        val sideMargin = (35 * DeviceUtils.density).toInt()
        // toInt truncates the scaled value. At density 1.5, the 35 dp side margin is 52.5 and
        // becomes 52 px.
        builder.addImage(R.drawable.email_optin, (20 * DeviceUtils.density).toInt(), tint)
        builder.addTitle(R.string.stay_up_to_date, 0, topMargin = (10 * DeviceUtils.density).toInt(), color = tint)
        builder.addSubtitle(
            R.string.get_latest_news_updates_and_new_issue_alerts,
            0,
            topMargin = (30 * DeviceUtils.density).toInt(),
            color = tint,
            startMargin = sideMargin,
            endMargin = sideMargin
        )
        // Each row gets a view ID so that its switch can be found in the built layout afterwards.
        builder.addSwitchRow(newsTitle, newsDescription, (12 * DeviceUtils.density).toInt(), newsListener, R.id.email_consent_news_switch, tint)
        builder.addSwitchRow(offersTitle, offersDescription, (30 * DeviceUtils.density).toInt(), promoListener, R.id.email_consent_offers_and_promo_switch, tint)
        builder.addButton(R.string.onboarding_continue, 0, (2 * DeviceUtils.density).toInt(), clickListener = View.OnClickListener {
            viewModel.next()
        }, R.id.btn_yes)
        val root = builder.layout
        // findViewById returns null if no view has the ID. The switch fields are nullable, and the
        // collector skips an option whose switch is null.
        newsSwitch = root.findViewById<CompoundButton>(R.id.email_consent_news_switch)
        promoSwitch = root.findViewById(R.id.email_consent_offers_and_promo_switch)
        return root.apply {
            gravity = Gravity.CENTER_VERTICAL
            background = ContextCompat.getDrawable(safeContext, R.drawable.banner_bg)
            // MATCH_PARENT in FrameLayout params makes the root fill its container when it is
            // attached.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it leaves
            // that state. The switches are therefore written only while the screen is in the
            // foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each event restores a switch whose change could not be saved.
                viewModel.state.collect { (option, enabled) ->
                    when (option) {
                        EmailConsentViewModel.Option.NEWS -> newsSwitch?.let { nNewsSwitch ->
                            nNewsSwitch.setOnCheckedChangeListener(null)
                            nNewsSwitch.isChecked = enabled
                            nNewsSwitch.setOnCheckedChangeListener(newsListener)
                        }
                        EmailConsentViewModel.Option.PROMO -> promoSwitch?.let { nPromoSwitch ->
                            nPromoSwitch.setOnCheckedChangeListener(null)
                            nPromoSwitch.isChecked = enabled
                            nPromoSwitch.setOnCheckedChangeListener(promoListener)
                        }
                    }
                    // The toast appears for every state event, whichever option it concerns.
                    Toast.makeText(
                        activity, AppContainer.getExistingInstance().appContext
                            .getString(R.string.error_network_error), Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // This collector uses no repeatOnLifecycle, so it runs from view creation until the view
        // is destroyed, even while the view is paused.
        viewLifecycleOwner.lifecycleScope.launch {
            // Continue finishes the screen with RESULT_OK (-1), then tells a Refreshable
            // controller that consent is complete.
            viewModel.finished.collect {
                finishWithResult(-1, null)
                (findControllerFragment() as? Refreshable)?.onConsentCompleted()
            }
        }
    }

    companion object {
        /** The companion under the field name the Java switch listeners read. */
        @JvmField val companion = this
    }

    interface Refreshable {
        /**
         * Implementers must supply refresh. onConsentCompleted calls it unless it is overridden.
         */
        fun refresh()

        /** The consent screen finished; by default the controller reloads what it shows. */
        fun onConsentCompleted() = refresh()
    }

    inner class PromoCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // The call runs in the view's lifecycle scope, so a pending selection is cancelled if
            // the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.onOptionSelected(EmailConsentViewModel.Option.PROMO, isChecked)
            }
        }
    }

    inner class NewsCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Same path as the promo listener, but it tags the value with NEWS.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.onOptionSelected(EmailConsentViewModel.Option.NEWS, isChecked)
            }
        }
    }

}
