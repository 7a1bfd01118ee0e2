package session

import app.di.AppContainer
import com.evsanor.dravino.android.core.Service

/** Static access to the account (service) the app currently works with. */
object ServiceManager {
    /** The current service of the app's service manager. */
    @JvmStatic
    fun getCurrent(): Service = AppContainer.getInstance().serviceManager.currentService
}
