package app.home2

import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.Publication2

/**
 * The choice of service offered on the issue screen: the selected publication as each service
 * carries it, and the service currently selected (null when none is).
 */
data class ServiceSelection(val newspapers: List<Publication2>, val selected: Service?)
