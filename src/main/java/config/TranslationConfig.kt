package config

import app.di.AppContainer

/** Translation switches of the text view, read from the app configuration. */
object TranslationConfig {
    /** A tap on the translation badge opens the translation dialog when translation is enabled. */
    @JvmStatic
    val badgeClickEnabled: Boolean
        get() = AppContainer.getExistingInstance().appConfiguration.featureFlags.isTranslateEnabled
}
