/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens. Each push is first offered
 * to the shared listeners, and the data map is read only if none of them consumes it. Sync flags
 * may schedule a background sync. A payload with a title and text is built into a system
 * notification through coreService and can then gain expanded text, a large icon, a big picture
 * and action buttons. Each of these steps catches its own errors, so a failing image or a
 * malformed action list still leaves a notification that gets posted. New tokens are stored in
 * user settings and preferences before the listeners are told.
 */
package com.evsanor.dravino.android.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.di.AppContainer
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import logging.AppLog
import app.messaging.MessagingCallback
import ixnotor.IxnoTorScheduler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.evsanor.eldoradonewstimes.android.R

class GcmListener : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val logger = AppLog.logger

        logger.setTag("GcmListener")
        logger.debug("bundle: ${message.data}")

        // The first listener that returns true consumes the message, and later listeners and all
        // handling below are skipped.
        for (listener in listeners) {
            if (listener.onMessage(message)) return
        }

        val data = message.data
        if (data.isEmpty()) return
        val container = AppContainer.getExistingInstance()
        // content-available schedules a sync and still goes on to build a notification, while
        // do-get-messages-only schedules a sync and stops.
        if (data["content-available"] == "1") {
            IxnoTorScheduler.scheduleSync(this)
        } else if (data["do-get-messages-only"] == "1") {
            IxnoTorScheduler.scheduleSync(this)
            return
        }

        val title = data["content_title"]
        val text = data["content_text"]
        val description = data["description"]
        // Without both a title and a text, no notification is posted.
        if (title.isNullOrEmpty() || text.isNullOrEmpty()) return

        val commandString = data["command"]
        // A blank command gives a notification with no target URI, and a parse error is logged and
        // treated the same way.
        val command = if (commandString.isNullOrEmpty()) null else try {
            Uri.parse(commandString)
        } catch (err: Throwable) {
            logger.setTag("GcmListener")
            logger.error(err)
            null
        }


        // In debug mode the command keeps its path and query but takes the app's scheme string and
        // the package name as its authority.
        val commandUri: Uri? = if (container.userSettings.debugMode) {
            command?.buildUpon()?.apply {
                val scheme = applicationContext.resources.getString(R.string.scheme)
                scheme(scheme)
                authority(applicationContext.packageName)
            }?.build()
        } else command


        // Unknown or missing channel ids fall back to the default channel
        val channelId = when (data["channel_id"] ?: "") {
            "com.evsanor.dravino.android.channel_breaking_news" -> "com.evsanor.dravino.android.channel_breaking_news"
            "com.evsanor.dravino.android.channel" -> "com.evsanor.dravino.android.channel"
            "com.evsanor.dravino.android.channel_download" -> "com.evsanor.dravino.android.channel_download"
            else -> "com.evsanor.dravino.android.channel"
        }
        val notification = container.coreService.buildNotification(
            this,
            commandUri,
            null,
            title,
            text,
            channelId
        )

        // Expanded text is set first; a successfully loaded image below replaces this style and
        // moves the description into the summary line.
        if (!description.isNullOrEmpty()) {
            notification.setStyle(with(NotificationCompat.BigTextStyle()) {
                bigText(description)
            })
        }

        val iconUrl = data["icon"]
        if (!iconUrl.isNullOrEmpty()) {
            try {
                // 64 dp, so 128 px at density 2.0; submit().get() blocks this thread until Glide
                // has the bitmap.
                val dimension = (baseContext.resources.displayMetrics.density * 64).toInt()
                notification.setLargeIcon(
                    Glide.with(baseContext)
                        .asBitmap()
                        .load(iconUrl)
                        .submit(dimension, dimension)
                        .get()
                )
            } catch (err: Throwable) {
                logger.error(err)
            }
        }

        val imageUrl = data["image"]
        if (!imageUrl.isNullOrEmpty()) {
            try {
                // Center-cropped to a 2:1 box 450 dp wide, which is 900 by 450 px at density 2.0.
                val imageWidth = (baseContext.resources.displayMetrics.density * 450).toInt()
                val image = Glide.with(baseContext)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions().transform(CenterCrop()))
                    .submit(imageWidth, imageWidth / 2)
                    .get()
                notification.setStyle(with(NotificationCompat.BigPictureStyle()) {
                    bigPicture(image)
                    // Falls back to the notification text when there is no description.
                    setSummaryText(description ?: text)
                })
            } catch (err: Throwable) {
                logger.error(err)
            }
        }

        val actions = data["actions"]
        if (!actions.isNullOrEmpty()) {
            try {
                // Expects an array of objects with string fields command and content_title; a
                // non-array is skipped, and a bad item throws into the catch below, which drops
                // the remaining actions but keeps those already added.
                val arr = JsonParser.parseString(actions)
                if (arr.isJsonArray) {
                    arr.asJsonArray.forEach {
                        val item = it.asJsonObject
                        // If homeIntent returns null, that action is left out.
                        container.navigationController.homeIntent()?.let {
                            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            it.data = Uri.parse(item["command"].asString)
                            it.action = Intent.ACTION_VIEW
                            // All actions share one request code taken from the actions string;
                            // their PendingIntents stay distinct as long as their command URIs
                            // differ, because the data URI is part of intent matching.
                            val pintent = PendingIntent.getActivity(
                                baseContext,
                                actions.hashCode(),
                                it,
                                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                            )
                            notification.addAction(
                                0,
                                item["content_title"].asString,
                                pintent
                            )
                        }
                    }
                }
            } catch (err: Throwable) {
                logger.error(err)
            }
        }

        val mgr = baseContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A fixed id, so each posted push replaces the previous notification from this method
        // instead of stacking.
        mgr.notify(11031982, notification.build())
    }

    override fun onNewToken(token: String) {
        // The token is kept both on userSettings in memory and under the push_id preference key
        // before any listener hears of it.
        AppContainer.getExistingInstance().userSettings.also {
            it.pushId = token
            it.mainPrefs.edit().putString("push_id", token).apply()
        }

        for (listener in listeners) {
            listener.onToken(token)
        }
    }

    companion object {
        /**
         * Held in the companion, so registered callbacks outlive service instances; registration
         * order decides which listener sees each message first.
         */
        val listeners: MutableList<MessagingCallback> = mutableListOf()
    }
}
