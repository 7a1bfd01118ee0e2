package flowconfig

import app.di.ServiceLocator

/** Display settings shared by the flow lists under one parent screen. */
class FlowSettings
{
    private val preferences = FlowPreferences(ServiceLocator.getInstance().appContext)

    /** Scale applied to the card text sizes. */
    val textScale: Float
        get() = preferences.textScale
}
