/*
 * Routes RxJava consumer and function callbacks to one of several bodies picked by the kind given
 * at construction, casting target and the incoming value to the types that body expects. accept
 * handles values from consumer streams: it posts an auto-download issue notification, forwards an
 * error to a comment view's handler, refreshes a collections cache, or reports an error on an edit
 * dialog. apply either runs target as a one-argument function and casts its result, or activates a
 * named service through an authorization controller. A kind that does not match the runtime types
 * of target or t fails with a ClassCastException at the first cast.
 */
package app.notification

import logging.EmptyAction
import app.di.appContainer
import android.app.NotificationManager
import android.content.Context
import android.os.Message
import app.events.ServicePair
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import com.evsanor.dravino.android.core.downloading.DownloadService
import com.evsanor.dravino.android.deeplinking.DeepLinkItem
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView
import com.evsanor.dravino.android.view.model.UserInfo
import app.auth.AuthorizationController
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.provider.CollectionsCache
import app.collections3.CollectionEditDialog
import timber.log.Timber
import wl.ErrorConsumer
import wl.ResultConsumer
import app.catalog6.ArticleCollectionApi
import app.catalog6.ServiceInfo
import java.util.Locale

// Consumer and function callbacks; the body to run is chosen by kind.
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Consumer<Any?>, Function<Any?, Any?> {

    /**
     * Every branch casts target and t without checks, so the dispatcher must be built with the
     * kind that matches the stream it is subscribed to; kind 3 and any other unlisted value fall
     * into the dialog branch.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> { // Auto-downloaded issue notification
                val updater = (target as DownloadService).updater
                val ctx2 = (target as DownloadService).baseContext
                val issue = (t as IssueDownloadEvent).issue

                // With notifications disabled the event is dropped and nothing is posted.
                if (!appContainer().getAppConfiguration().features.notificationsDisabled) {
                    val coreService = appContainer().getCoreService()
                    val appContext = appContainer().appContext
                    val navigationPoint = DeepLinkItem.MyLibrary(issue.cid, null, false, 14)
                    val string = ctx2.getString(R.string.auto_download_issue_available, issue.title)
                    val localDate = issue.getIssueDateString(ctx2.getString(R.string.date_format_1), Locale.getDefault())
                    val builder = coreService.buildNotification(appContext, null, navigationPoint, string, localDate, "com.evsanor.dravino.android.channel_download")
                    builder.setAutoCancel(true)
                    // The channel id from updater replaces the one passed to buildNotification
                    // just above.
                    builder.setChannelId(updater.channelIdFor(1))
                    val notificationManager = ctx2.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The id is the hash of the issue code, so a second event for the same issue
                    // replaces its earlier notification instead of adding one;
                    // DownloadNotifier.showIssueReadyNotification uses the same id.
                    notificationManager.notify(issue.getIssueCode().hashCode(), builder.build())
                }
            }
            1 -> { // AddCommentView error
                val view = target as AddCommentView
                val throwable = t as Throwable
                // The error is logged first, then two messages go to the handler in this order: an
                // empty one with what 200005, then one with what 500001 carrying the throwable in
                // obj.
                Timber.e(throwable)
                view.handler.sendEmptyMessage(200005)
                val msg = Message()
                msg.what = 500001
                msg.obj = throwable
                view.handler.sendMessage(msg)
            }
            2 -> { // CollectionsCache refresh
                // A one-argument function target (Main's article display) is run with t instead.
                if (target is Function1<*, *>) {
                    // The return skips the cache refresh below, so a function target never touches
                    // CollectionsCache.
                    @Suppress("UNCHECKED_CAST")
                    (target as (Any?) -> Any?)(t)
                    return
                }
                val collectionsCache = target as CollectionsCache
                val servicePair = t as ServicePair
                val c = ArticleCollectionApi.fetchCollections(servicePair.first)
                // On success the fetched result goes to a ResultConsumer of kind 2 bound to
                // collectionsCache; ignoreElement turns the call into a completion, so subscribe
                // takes an action and an error consumer.
                val c2 = c.doOnSuccess(ResultConsumer(collectionsCache, 2)).ignoreElement()
                val consumer = ErrorConsumer.IGNORE_RESULT
                val action = EmptyAction.INSTANCE
                c2.subscribe(action, consumer)
            }
            else -> { // CollectionEditDialog error
                val dialog = target as CollectionEditDialog
                val err = t as Throwable
                // The progress is hidden before the error is shown, so the dialog does not display
                // both at once.
                dialog.hideProgress()
                dialog.showError(err)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        // Kinds 0 to 5 call target as a one-argument function; the cast after each call only
        // checks the result's type, and kind 4 passes the result through uncast.
        return when (kind) {
            0 -> (target as (Any?) -> Any?)(t) as Service?
            1 -> (target as (Any?) -> Any?)(t) as String?
            2 -> (target as (Any?) -> Any?)(t) as String?
            3 -> (target as (Any?) -> Any?)(t) as BookPagedResult?
            4 -> (target as (Any?) -> Any?)(t)
            5 -> (target as (Any?) -> Any?)(t) as UserInfo?
            else -> {
                // Any kind outside 0 to 5 treats target as an AuthorizationController and t as a
                // ServiceInfo.
                val controller = target as AuthorizationController
                val serviceInfo = t as ServiceInfo?
                val service = controller.serviceManager
                val serviceName = serviceInfo!!.serviceName
                val svc = service.getService(serviceName)
                // When the service manager knows the name, that service gets the controller's url,
                // is marked active, and serviceInfo.authorized is set to false; an unknown name
                // changes nothing. The same serviceInfo is returned in both cases.
                if (svc != null) {
                    svc.setUrl(controller.url)
                    svc.active = true
                    serviceInfo.authorized = false
                }
                serviceInfo
            }
        }
    }
}
