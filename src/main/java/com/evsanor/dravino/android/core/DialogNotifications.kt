/*
 * Sets up the app's Android notification channels, posts and cancels one text notification, and
 * builds notification builders and dialogs for callers. Channel setup runs only on API 26+ and
 * registers four channels when they are absent, then makes the general channel the default for
 * Google Play services. showNotification goes through buildNotification, which wraps the
 * navigation controller's home intent in a one-shot, immutable PendingIntent carrying any link
 * data. The dialog helpers all lead to createProgressDialog or buildAlert. When the context's
 * activity is finishing, buildAlert reports the attempt and hands back an unconfigured placeholder
 * alert.
 */
package com.evsanor.dravino.android.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import app.access.DismissClickListener
import app.access.ContextProgressDialog
import app.access.SafeProgressDialog
import app.di.appContainer
import com.google.android.gms.common.GoogleApiAvailability
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.deeplinking.DeepLinkItem
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.PlatformVersion
import logging.Log
import navigation.PageController
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import java.util.Objects

class DialogNotifications {

    /**
     * Returned by buildAlert in place of a real alert when the activity is finishing; no title,
     * message or button is set on it.
     */
    private class ClosedActivityAlert(context: Context) : AlertDialog(context)

    class NotificationChannels {
        /**
         * Does nothing below API 26. Each channel is created only when getNotificationChannel
         * returns null, so repeated calls add no duplicates and leave existing channels untouched.
         */
        fun createNotificationChannels(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var channel: NotificationChannel
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                if (notificationManager != null) {
                    // General channel: default importance, lights enabled in the brand green.
                    if (notificationManager.getNotificationChannel("com.evsanor.dravino.android.channel") == null) {
                        channel = NotificationChannel(
                            "com.evsanor.dravino.android.channel",
                            context.getString(R.string.general),
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                        channel.enableLights(true)
                        channel.lightColor = context.getColor(R.color.dravino_main_green)
                        notificationManager.createNotificationChannel(channel)
                    }
                }
                if (notificationManager != null) {
                    // Radio and download channels use low importance, so their notifications make
                    // no sound.
                    if (notificationManager.getNotificationChannel("com.evsanor.dravino.android.channel_radio") == null) {
                        channel = NotificationChannel(
                            "com.evsanor.dravino.android.channel_radio",
                            context.getString(R.string.btn_listen),
                            NotificationManager.IMPORTANCE_LOW
                        )
                        notificationManager.createNotificationChannel(channel)
                    }
                }
                if (notificationManager != null) {
                    if (notificationManager.getNotificationChannel("com.evsanor.dravino.android.channel_download") == null) {
                        channel = NotificationChannel(
                            "com.evsanor.dravino.android.channel_download",
                            context.getString(R.string.btn_downloading),
                            NotificationManager.IMPORTANCE_LOW
                        )
                        notificationManager.createNotificationChannel(channel)
                    }
                }
                if (notificationManager != null) {
                    // Breaking news uses high importance, the only channel allowed to interrupt
                    // the user.
                    if (notificationManager.getNotificationChannel("com.evsanor.dravino.android.channel_breaking_news") == null) {
                        channel = NotificationChannel(
                            "com.evsanor.dravino.android.channel_breaking_news",
                            context.getString(R.string.breaking_news),
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        channel.lightColor = context.getColor(R.color.dravino_main_green)
                        notificationManager.createNotificationChannel(channel)
                    }
                }
                // Register the general channel as the default one for Google Play services
                val apiAvailability = GoogleApiAvailability.getInstance()
                // The general channel must exist here. If the manager is null, requireNonNull
                // throws NullPointerException; if the channel is missing, checkNotNull throws too.
                if (PlatformVersion.isAtLeastO()) {
                    val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    Objects.requireNonNull(notificationService, "null reference")
                    Preconditions.checkNotNull(
                        (notificationService as NotificationManager)
                            .getNotificationChannel("com.evsanor.dravino.android.channel")
                    )
                }
                // Notifications from Google Play services that name no channel land in the general
                // channel.
                apiAvailability.setDefaultNotificationChannelId(context, "com.evsanor.dravino.android.channel")
            }
        }
    }

    /**
     * Uses the fixed ID 0x2b24, so each call replaces the previous notification and
     * cancelNotification removes it. With no link data, the PendingIntent request code is 0.
     */
    fun showNotification(context: Context, title: String, text: String) {
        val b = buildNotification(
            context,
            null,
            null,
            title,
            text,
            "com.evsanor.dravino.android.channel"
        )
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.notify(0x2b24, b.build())
    }

    fun cancelNotification(context: Context) {
        val mNotifyMgr =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.cancel(0x2b24)
    }

    /**
     * Returns an unbuilt builder; the caller calls build() and posts it. title may be null. Extras
     * are added only when homeIntent returns an intent.
     */
    fun buildNotification(
        context: Context, appLinkData: Uri?,
        deepLinkItem: DeepLinkItem?, title: String?, text: String, channelId: String
    ): NotificationCompat.Builder {
        val intent: Intent? = appContainer().navigationController.homeIntent()
        if (intent != null) {
            // CLEAR_TOP brings an existing home activity forward and closes the activities above
            // it, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.data = appLinkData
            intent.action = Intent.ACTION_VIEW
            if (appLinkData != null && appLinkData.scheme != null && appLinkData.authority != null) {
                // Only https links on these two authorities get the branch extras, with a forced
                // new session. Any other link is passed only as the intent data.
                if (appLinkData.scheme == "https" &&
                    (appLinkData.authority == "news.example"
                            || appLinkData.authority == "news-alternate.example")
                ) {
                    intent.putExtra("branch", appLinkData)
                    intent.putExtra("branch_force_new_session", true)
                }
            }
            if (deepLinkItem != null) {
                intent.putExtra("openDeeplink", deepLinkItem)
            }
        }
        // ONE_SHOT lets the PendingIntent fire once. FLAG_IMMUTABLE is required for PendingIntents
        // on API 31+.
        val flags = PendingIntent.FLAG_ONE_SHOT
        var code = 0
        // The request code sums the hash codes, so notifications with different links get separate
        // PendingIntents instead of overwriting one shared intent. For example, both null gives 0,
        // and a Uri alone gives its hashCode. Int addition wraps on overflow.
        if (appLinkData != null) code += appLinkData.hashCode()
        if (deepLinkItem != null) code += deepLinkItem.hashCode()
        val contentIntent =
            PendingIntent.getActivity(context, code, intent, flags or PendingIntent.FLAG_IMMUTABLE)
        val b = NotificationCompat.Builder(
            context.applicationContext,
            channelId
        )
        // When expanded, the big-text style shows the full text. setContentText below supplies the
        // collapsed one-line text.
        val s = NotificationCompat.BigTextStyle(b)
        s.bigText(text)
        s.setBigContentTitle(title)
        val color = ResourcesCompat.getColor(context.resources, R.color.dravino_main_green, null)
        b.setContentTitle(title)
        b.setSmallIcon(R.drawable.logo_statusbar)
        b.setColor(color)
        // Auto-cancel removes the notification when it is tapped.
        b.setAutoCancel(true)
        b.setContentText(text)
        b.setStyle(s)
        b.setContentIntent(contentIntent)
        return b
    }

    /**
     * Shows the dialog before returning it, using the alert dialog theme. If any step throws,
     * including show(), the error is logged and a SafeProgressDialog built from the plain context
     * is returned instead. This code does not show that fallback.
     */
    fun createProgressDialog(
        context: Context, message: CharSequence?, indeterminate: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ): ProgressDialog {
        var dialog: ProgressDialog
        try {
            val themed: ContextThemeWrapper =
                ContextThemeWrapper(context, R.style.Theme_Dravino_Info_Dialog_Alert)
            dialog = ContextProgressDialog(themed)
            // An empty title is set explicitly.
            dialog.setTitle("")
            dialog.setMessage(message)
            dialog.setIndeterminate(indeterminate)
            // Back or an outside touch cancels the dialog, which calls onCancelListener.
            dialog.setCancelable(true)
            dialog.setOnCancelListener(onCancelListener)
            dialog.show()
        } catch (t: Throwable) {
            Log.logger.d(t)
            dialog = SafeProgressDialog(context)
        }
        return dialog
    }

    /** Shows a progress dialog, indeterminate or not. */
    fun showProgressDialog(
        context: Context,
        message: CharSequence?,
        indeterminate: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ): ProgressDialog? {
        return createProgressDialog(context, message, indeterminate, onCancelListener)
    }

    /**
     * Same as the overload above, with indeterminate fixed to true.
     */
    fun showProgressDialog(
        context: Context,
        message: CharSequence?,
        onCancelListener: DialogInterface.OnCancelListener?
    ): ProgressDialog? {
        return createProgressDialog(context, message, true, onCancelListener)
    }


    /** A default-themed alert with [message] and, when given, [title]; the caller shows it. */
    fun build(context: Context, title: String?, message: String): AlertDialog {
        // A null title becomes the empty string.
        return buildDefaultAlert(context, title ?: "", message)
    }

    fun buildDefaultAlert(context: Context, title: String, message: String): AlertDialog {
        // -1 tells buildAlert to use the context's default theme.
        return buildAlert(context, -1, title, message)
    }

    /** A default-themed alert with [title] and [message]; the caller shows it. */
    fun createDialog(context: Context, title: String, message: String): AlertDialog {
        return buildDefaultAlert(context, title, message)
    }

    /** A default-themed alert with [title] and [message], as createDialog; the caller shows it. */
    fun createAlertDialog(context: Context, title: String, message: String): AlertDialog {
        return createDialog(context, title, message)
    }

    /**
     * Builds the alert but never shows it. When activityResolver finds no activity for the
     * context, the finishing check is skipped and a normal alert is built.
     */
    fun buildAlert(context: Context, theme: Int, title: String, message: String): AlertDialog {
        val foundActivity = PageController.activityResolver.findActivity(context)
        if (foundActivity != null) {
            // Showing a dialog on a finishing activity can fail, so the call stack is captured and
            // recorded instead.
            if (foundActivity.isFinishing) {
                val thread = Thread.currentThread()
                val sb = StringBuilder("")
                // If reading the stack trace throws, the report goes out without frames rather
                // than failing.
                val stackTrace: Array<StackTraceElement>? = try {
                    thread.stackTrace
                } catch (e: Exception) {
                    Log.logger.d(e)
                    null
                }
                if (stackTrace != null) {
                    for (ste in stackTrace) {
                        sb.append(ste.className + " Method " + ste.methodName + " Line=" + ste.lineNumber)
                    }
                }
                val err =
                    "Trying to show alert withing closed activity. $title $message $context Stack: " + sb
                val e = RuntimeException(err)
                Log.logger.d(e)
                // Sends the exception to pushHelper's recordException in addition to the debug
                // log.
                appContainer().pushHelper.recordException(e)
                return ClosedActivityAlert(context)
            }
        }
        val b: AlertDialog.Builder
        // Any theme other than -1 is passed as the builder's theme resource.
        b = if (theme != -1) {
            AlertDialog.Builder(context, theme)
        } else {
            AlertDialog.Builder(context)
        }
        b.setTitle(title)
        b.setMessage(message)
        // The single OK button uses DismissClickListener.DISMISS_CLOSE.
        b.setPositiveButton(R.string.btn_ok, DismissClickListener.DISMISS_CLOSE)
        return b.create()
    }

    companion object {
        @JvmField
        val channels = NotificationChannels()
    }
}
