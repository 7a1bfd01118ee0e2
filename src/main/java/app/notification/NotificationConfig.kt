package app.notification

import app.config.AppConfig
import app.di.appContainer
import com.evsanor.eldoradonewstimes.android.R

/** Prefix of the app's notification channel ids: the application's package name. */
val AppConfig.channelPrefix: String
    get() = context.packageName

/**
 * Whether the shared download progress notification is posted without a tap action
 * (bool resource hide_content_intent).
 */
val AppConfig.Settings.isHideContentIntent: Boolean
    get() = appContainer().appContext.resources.getBoolean(R.bool.hide_content_intent)
