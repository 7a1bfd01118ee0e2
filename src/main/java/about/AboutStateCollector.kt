/*
 * Fills the about screen's views from each Loaded state a flow emits while the owner is resumed,
 * and ignores other states. Texts and links come from the state's config, the privacy and terms
 * buttons get click listeners, and the online-view entry is filled or its divider hidden depending
 * on the configured location. Views are bound again on every Loaded emission.
 */
package about

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import android.view.View
import android.widget.TextView
import app.authorization.collect.ClickListener
import app.config.AppConfig
import app.publications.ui.StateClickListener
import kotlinx.coroutines.flow.Flow
import com.evsanor.eldoradonewstimes.android.R
import databinding.AboutBinding

// Binds the loaded about-screen state to the views while the owner is resumed.
class AboutStateCollector(private val owner: LifecycleOwner, private val flow: Flow<*>, private val fragment: AboutFragment) {

    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect {
                if (it is ProfileState.Loaded) {
                    val config = it.config
                    // The cast assumes the fragment's binding is an AboutBinding; any other
                    // binding type throws ClassCastException.
                    val ui = fragment.requireBinding() as AboutBinding

                    fragment.bind(ui.titleText, fragment.getString(R.string.app_name))

                    fragment.bind(ui.websiteText, config.oemBuildParams.hostUrl)

                    fragment.bind(ui.emailText, config.settingsOption.prefFeedbackEmail)

                    fragment.bind(ui.phoneText, config.settingsOption.prefFeedbackPhoneNumber)

                    ui.privacyButton.setOnClickListener(ClickListener(fragment, it, 1))

                    ui.termsButton.setOnClickListener(StateClickListener(fragment, it, 1))

                    if (config.oemBuildParams.onlineViewParams.location == AppConfig.OnlineViewLocation.About) {
                        // The button views are looked up by id with a nullable type, so the title
                        // is set only if the text view exists.
                        val buttonText = ui.root.findViewById<TextView?>(R.id.button_online_view_text)
                        buttonText?.text = config.oemBuildParams.onlineViewParams.onlineViewTitle
                        fragment.bind(ui.root.findViewById<View?>(R.id.button_online_view), config.oemBuildParams.onlineViewParams.onlineViewUrl)
                    } else {
                        val divider = ui.onlineViewDivider
                        // The divider is nullable in the binding, so nothing is hidden when the
                        // layout lacks it.
                        divider?.visibility = View.GONE
                    }

                    ui.versionText.text = fragment.getString(R.string.pref_version) + " " + it.version
                }
            }
        }
    }

}
