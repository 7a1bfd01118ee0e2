package config

import app.di.AppContainer

/** Reader toolbar switches of the text view, read from the app configuration. */
object ReaderConfig {
    /** The favourite button is offered when the build enables favourites. */
    @JvmStatic
    val favoritesEnabled: Boolean
        get() = AppContainer.getExistingInstance().appConfiguration.featureFlags.isFavouriteEnabled

    /** The wider toolbar: the info button takes the settings button's place. */
    @JvmStatic
    val moreToolsEnabled: Boolean
        get() = AppContainer.getExistingInstance().appConfiguration.settingsOption.isInfoEnabled
}
