package about

import app.config.AppConfig

// The about screen's messages and states, shared by AboutController, AboutFragment and its
// collectors.

/** What the about screen shows. */
interface AboutState {
    /** The about links (subscriptionSettings) and the app config and version they come from. */
    open class Content(@JvmField val config: AppConfig, @JvmField val version: String) : AboutState {
        @JvmField val appAbout: AppAbout = AppAbout(config.aboutInfoSettings)
    }

    class AppAbout(@JvmField val subscriptionSettings: AppConfig.AboutInfoSettings)
}

/** The about screen's state as the state collector reads it: Loaded once the content is built. */
sealed interface ProfileState {
    class Loaded(config: AppConfig, version: String) : AboutState.Content(config, version), ProfileState
}

/** One-shot navigation of the about screen: back, or open a link. */
sealed class ProfileEffect {
    object Back : ProfileEffect()
    class Open(@JvmField val url: String) : ProfileEffect()
}

/** A link opened from the about screen's views. */
interface AboutIntent {
    class OpenUrl(@JvmField val url: String?) : AboutIntent
}

/** A link opened from the about content. */
interface AboutAction {
    class OpenUrl(@JvmField val url: String?) : AboutAction
}

/** Clicks of the about screen's toolbar; Clicked goes back. */
interface AboutEvent {
    object Clicked : AboutEvent
}
