package about

import androidx.lifecycle.ViewModel
import app.config.AppConfig
import app.config.DeviceIdentifier
import app.di.appContainer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The about screen's view model: its state is the loaded content (the about links from the app
 * config and the app's version name), and its effects are the screen's one-shot navigation. A
 * link with no url is ignored. Built without arguments it reads both from the app container.
 */
open class AboutViewModel @JvmOverloads constructor(
    deviceIdentifier: DeviceIdentifier = appContainer.generalInfo,
    appConfig: AppConfig = appContainer.appConfig
) : ViewModel() {

    @JvmField val state = MutableStateFlow<Any>(ProfileState.Loaded(appConfig, deviceIdentifier.versionName))

    @JvmField val effects = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    fun dispatch(intent: Any) {
        when (intent) {
            is AboutIntent.OpenUrl -> open(intent.url)
            is AboutEvent.Clicked -> effects.tryEmit(ProfileEffect.Back)
        }
    }

    fun onAction(action: AboutAction) {
        if (action is AboutAction.OpenUrl) {
            open(action.url)
        }
    }

    private fun open(url: String?) {
        if (!url.isNullOrEmpty()) {
            effects.tryEmit(ProfileEffect.Open(url))
        }
    }
}

/** The about view model as the application component builds it. */
class AboutController(deviceIdentifier: DeviceIdentifier, appConfig: AppConfig) : AboutViewModel(deviceIdentifier, appConfig)
