package app.authorization.collect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog6.AccountApi
import com.evsanor.dravino.android.core.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the email consent screen: the news digest and offers switches. Each change is saved at
 * once to the account's notification settings (both flags go in one request). When a save fails,
 * [state] sends the option back with its previous value so the screen restores the switch.
 */
class EmailConsentViewModel(private val serviceManager: ServiceManager) : ViewModel() {
    enum class Option { NEWS, PROMO }

    /** The options under the names the Java switch listeners use. */
    enum class ConsentType(val option: Option) { NEWS(Option.NEWS), PROMO(Option.PROMO) }

    /** Options whose change could not be saved, each with the value to restore. */
    val stateChannel = Channel<Pair<Option, Boolean>>(Channel.UNLIMITED)
    val state: Flow<Pair<Option, Boolean>> = stateChannel.receiveAsFlow()

    private val finishedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when the user continues past the screen. */
    val finished: SharedFlow<Unit> = finishedFlow

    private var newsDigest = false
    private var promotions = false

    /** The continue button: the choices are already saved, so the screen is done. */
    fun next() {
        finishedFlow.tryEmit(Unit)
    }

    /** Saves [checked] for [option]; on failure the option is sent back through [stateChannel]. */
    suspend fun onOptionSelected(option: Option, checked: Boolean) {
        val previousNews = newsDigest
        val previousPromotions = promotions
        when (option) {
            Option.NEWS -> newsDigest = checked
            Option.PROMO -> promotions = checked
        }
        val service = serviceManager.getCurrentService()
        val saved = service != null && withContext(Dispatchers.IO) {
            runCatching {
                // The API takes promotions before the news digest flag.
                AccountApi.updateNotificationSettings(service, promotions, newsDigest).blockingAwait()
            }.isSuccess
        }
        if (!saved) {
            newsDigest = previousNews
            promotions = previousPromotions
            restoreOption(option, checked)
        }
    }

    /** The Java switch listeners' entry: saves the change in the view model's scope. */
    fun setConsent(type: ConsentType, checked: Boolean) {
        viewModelScope.launch { onOptionSelected(type.option, checked) }
    }
}
