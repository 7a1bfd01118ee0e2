package flowmodel

import androidx.lifecycle.ViewModel
import flowconfig.FlowSettings
import listeners.FlowInternalListener
import state.NavigationState

/**
 * State shared by the flow fragments under one parent: display settings, navigation state and
 * the listener the parent sets to take the flows' actions.
 */
class FlowViewModel : ViewModel()
{
    val settings = FlowSettings()
    val navigationState = NavigationState()
    lateinit var internalListener: FlowInternalListener
}
