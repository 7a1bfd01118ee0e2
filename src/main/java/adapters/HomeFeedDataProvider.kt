package adapters

import app.homefeed2.HomeFeedBase
import com.evsanor.dravino.android.core.Service

/**
 * The home (top news) feed as a flow's data provider. It remembers the section being read
 * (currentSection) and the one to show after the next load (pendingSection).
 */
abstract class HomeFeedDataProvider(service: Service?) : HomeFeedBase(service)
{
    var currentSection: String? = null
    var pendingSection: String? = null
}
