/*
 * Builds and posts the download notifications for issues: one per finished issue and one shared
 * progress notification for all active downloads. channelIdFor maps a notification type to a
 * channel id under the configured prefix and, on Android 8 and later, creates that channel when
 * missing; both posting methods call it to set the builder's channel. showIssueReadyNotification
 * posts only while an issue's autoPlay flag is set and then clears it. updateDownloadProgress
 * keeps one cached builder in progressNotification, refreshes its totals from the store's issues,
 * and drops the builder and cancels the notification once nothing is left to download.
 */
package app.notification

import app.di.appContainer
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.util.DeviceUtils
import com.bumptech.glide.Glide
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.deeplinking.DeepLinkItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import androidx.core.app.NotificationCompat
import timber.log.Timber
import app.issue2.Issue
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class DownloadNotifier {

    /**
     * Null means the next updateDownloadProgress call builds a fresh builder; the field is written
     * inside that synchronized method and is volatile so reads from other threads see the latest
     * value.
     */
    @Volatile
    var progressNotification: NotificationCompat.Builder? = null

    /**
     * Возвращает ID канала уведомлений для заданного типа.
     *
     * @param type тип канала: 1 — завершение загрузки выпуска,
     *             2 — прогресс загрузки, остальные — по умолчанию
     */
    fun channelIdFor(type: Int): String {
        val prefix = appContainer().getAppConfiguration().channelPrefix
        // Example: with prefix "app", type 1 gives "app.issue", type 2 gives "app.downloading",
        // and 0, 3 or any other value gives "app.default".
        val id = when (type) {
            1 -> {
                val sb = StringBuilder()
                sb.append(prefix)
                sb.append(".issue")
                sb.toString()
            }

            2 -> {
                val sb = StringBuilder()
                sb.append(prefix)
                sb.append(".downloading")
                sb.toString()
            }

            else -> {
                val sb = StringBuilder()
                sb.append(prefix)
                sb.append(".default")
                sb.toString()
            }
        }
        // On Android 8+ a notification posted to a channel that does not exist is dropped, so the
        // channel is created here when missing (existing channels and user changes stay).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = appContainer().appContext
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (manager != null && manager.getNotificationChannel(id) == null) {
                // Only type 2 gets the downloading name and low importance; type 1 and every other
                // type share the general name and default importance.
                val name = context.getString(if (type == 2) R.string.btn_downloading else R.string.general)
                val importance = if (type == 2) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_DEFAULT
                manager.createNotificationChannel(NotificationChannel(id, name, importance))
            }
        }
        return id
    }

    /**
     * Показывает уведомление о том, что выпуск загружен и готов к просмотру.
     *
     * @param context контекст для доступа к ресурсам и системным службам
     * @param issue   загруженный выпуск
     */
    fun showIssueReadyNotification(context: Context, issue: Issue) {
        // autoPlay works as a one-time gate: it is cleared after posting, so a repeat call for the
        // same issue posts nothing.
        if (!issue.autoPlay) {
            return
        }

        val coreService = appContainer().getCoreService()
        val appContext = appContainer().appContext
        val navigationPoint = DeepLinkItem.MyLibrary(issue.cid, null, false, 14)
        val title = issue.title
        val dateFormat = context.getString(R.string.date_format_1)
        val localeDate = issue.getIssueDateString(dateFormat, Locale.getDefault())

        val builder = coreService.buildNotification(
            appContext, null, navigationPoint, title, localeDate,
            "com.evsanor.dravino.android.channel_download"
        )

        // Both images are optional: any failure while loading them is logged and the notification
        // is still posted, keeping a large icon that was set before the failure.
        try {
            // The large icon is 64 dp square; at density 2.0 that is 128 by 128 px.
            val iconSize = (DeviceUtils.density * 64f).toInt()
            // get() blocks the calling thread until Glide delivers the bitmap.
            val iconBitmap = (Glide.with(context)
                .asBitmap()
                .load(issue.getThumbnailFile())
                .submit(iconSize, iconSize) as FutureTarget<*>)
                .get() as Bitmap
            builder.setLargeIcon(iconBitmap)

            // The big picture is 450 dp wide and half as tall, center-cropped; at density 2.0 that
            // is 900 by 450 px.
            val pictureWidth = (450 * DeviceUtils.density).toInt()
            val pictureHeight = pictureWidth / 2
            val bigPictureUrl = issue.buildRequestUrl(pictureWidth)
            // When no request URL comes back for that width, the local thumbnail is used instead.
            val effectiveUrl =
                if (TextUtils.isEmpty(bigPictureUrl)) issue.getThumbnailFile() else bigPictureUrl
            val pictureBitmap = (Glide.with(context)
                .asBitmap()
                .load(effectiveUrl)
                .apply(
                    RequestOptions().transform(CenterCrop())
                )
                .submit(pictureWidth, pictureHeight) as FutureTarget<*>)
                .get() as Bitmap
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(pictureBitmap)
            builder.setStyle(bigPictureStyle)
        } catch (e: Throwable) {
            Timber.d(e)
        }

        val intent = appContainer().getNavigationController().buildIssueIntent(issue)
        intent.setFlags(67108864)
        intent.setAction("android.intent.action.VIEW")
        // The request code is the same issue-code hash as the notification id, so each issue gets
        // its own pending intent instead of sharing one.
        val pendingIntent = PendingIntent.getActivity(
            context, issue.getIssueCode().hashCode(), intent, 1140850688
        )

        val openText = context.getString(R.string.menu_issue_open).uppercase(Locale.getDefault())
        // The open button and a tap on the notification body fire the same pending intent.
        builder.addAction(0, openText, pendingIntent)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        // Set last, replacing the channel passed to buildNotification; channelIdFor(1) also
        // ensures the channel exists before notify runs.
        builder.setChannelId(this.channelIdFor(1))

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id as CallbackDispatcher kind 0, so for one issue the two notifications
        // replace each other.
        notificationManager.notify(issue.getIssueCode().hashCode(), builder.build())
        issue.autoPlay = false
        issue.firstRun = false
    }

    /**
     * Обновляет или скрывает уведомление об активных загрузках.
     *
     * @param context контекст для обращения к системным службам и ресурсам
     */
    @Synchronized
    fun updateDownloadProgress(context: Context) {
        // Running under the instance lock keeps concurrent callers from building two builders or
        // interleaving notify with cancel.
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            if (progressNotification == null) {
                // The builder is made once and reused, so later calls only change progress, text
                // and count; setOnlyAlertOnce keeps those updates from alerting again.
                val intent = appContainer().getNavigationController().buildLibraryIntent()

                intent?.putExtra(
                    "openDeeplink",
                    DeepLinkItem.MyLibrary(null as String?, null, false, 15)
                )
                intent?.setAction("OPEN LIBRARY")

                val pendingIntent = PendingIntent.getActivity(context, 101, intent, 67108864)
                val hideContent = appContainer()
                    .getAppConfiguration()
                    .settings
                    .isHideContentIntent

                val navCmp =
                    NotificationCompat.Builder(context, "com.evsanor.dravino.android.channel_download")
                navCmp.setContentTitle(context.getString(R.string.pr_downloading_notification_text))
                navCmp.setSmallIcon(17301633)
                // When the configuration hides the content intent, tapping the notification opens
                // nothing.
                navCmp.setContentIntent(if (hideContent) null else pendingIntent)
                navCmp.setOngoing(true)
                navCmp.setOnlyAlertOnce(true)
                navCmp.setChannelId(this.channelIdFor(2))
                progressNotification = navCmp
            }

            var sb = StringBuilder()
            var totalProgress = 0
            var totalMax = 0
            var downloadCount = 0

            val issues = appContainer().getStoreService().copyItems()
            var i = 0

            while (i < issues.size) {
                val issue = issues[i]
                // An issue counts when it needs sync, is not deleted and is not fully loaded; each
                // counted issue adds 100 to the maximum and its own progress to the total.
                // Example: issues "A" at 40 and "B" at 70 give 110 of 200, text "A, B" and number
                // 2.
                if (issue.isNeedsSync() && !issue.deleted && !issue.isFullyLoaded()) {
                    if (downloadCount > 0) {
                        sb.append(", ")
                    }
                    totalMax += 100
                    totalProgress += issue.getProgress()
                    ++downloadCount
                    sb.append(issue.title)
                }
                ++i
            }

            // Posts only while at least one issue counts and the sum is below the maximum; if none
            // counts, or every counted issue reports 100, the else branch clears it.
            if (totalMax > 0 && totalProgress < totalMax && downloadCount > 0) {
                progressNotification?.let { notification ->
                    notification.setProgress(totalMax, totalProgress, false)
                    notification.setContentText(sb.toString())
                    notification.setNumber(downloadCount)
                }
                notificationManager?.notify(
                    101,
                    progressNotification?.build()
                )
            } else {
                // Clearing the builder makes the next call build a new one; 101 is the same id
                // used by notify above.
                progressNotification = null
                notificationManager?.cancel(101)
            }
        } catch (e: NullPointerException) {
            // A NullPointerException anywhere above is logged and this update is skipped, leaving
            // the last posted state in place.
            Timber.d(e)
        }
    }
}
