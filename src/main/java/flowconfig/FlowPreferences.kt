package flowconfig

import android.content.Context
import app.events.EventBus

/**
 * Stored reading-flow preferences (text scale of the flow cards). A change is posted as
 * [ChangedEvent] so open flow lists redraw.
 */
class FlowPreferences(context: Context)
{
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var textScale: Float
        get() = prefs.getFloat(KEY_TEXT_SCALE, 1.0f)
        set(value)
        {
            prefs.edit().putFloat(KEY_TEXT_SCALE, value).apply()
            EventBus.INSTANCE.post(ChangedEvent())
        }

    /** Posted on the event bus after a flow preference changed. */
    class ChangedEvent

    companion object
    {
        private const val PREFS_NAME = "flow_preferences"
        private const val KEY_TEXT_SCALE = "text_scale"
    }
}
