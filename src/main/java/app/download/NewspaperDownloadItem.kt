/*
 * Handles a tap on a catalogue issue tile: a fully loaded stored issue opens at once, no network
 * shows an offline dialog, and otherwise a rate-limited prompt about automatic downloads for the
 * title may come first. The prompt's limits live in statePrefs under three keys (shown times, last
 * shown date, don't-show flag), which bindView reads and updates on each tap. downloadIssue asks
 * IxnoTorManager to refresh subscriptions, and NetworkErrorCallback offers a retry dialog when
 * that fails. openIssue picks between a download-only request, the document reader and issue
 * navigation; each of the three action classes at the end calls straight back into it.
 */
package app.download

import android.app.AlarmManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import app.access.IssueInfo
import app.access.NetworkUtils
import app.activity.ActionClickListener
import app.books.open.IssueOpenController
import app.books.open.OpenNewspaperHelper
import app.di.getExistingInstance as getAppContainer
import app.handlers2.IdleTimeoutActivity
import app.session.AppSession
import lanlerix.IxnoTorManager
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import com.evsanor.dravino.android.publications.model.Document
import navigation.PageController

open class NewspaperDownloadItem(
    newspaper: IssueInfo,
    subscription: io.reactivex.disposables.CompositeDisposable,
    baseUrl: String,
    imageSize: Int,
    imageHeight: Int,
    private val shouldDownload: Boolean,
    private val autoDownloadEnabled: Boolean,
    private val showServiceName: Boolean,
    mode: NewspaperFilter.FilterMode
) : NewspaperItem(newspaper, subscription, baseUrl, imageSize, imageHeight, mode) {

    companion object {

        const val DEFAULT_POSITION = 0
    }

    override fun bindView(
        context: Context,
        view: View,
        useExistingData: Boolean
    ) {
        // Every dialog in this method uses this themed context instead of the raw one.
        val alertContext = ContextThemeWrapper(context, R.style.Theme_Dravino_Info_Dialog_Alert)
        val stored = getAppContainer().storeService.getIssue(newspaper.cid, newspaper.issueDate)
        // A stored, fully loaded issue opens without any network check or prompt.
        if (stored != null && stored.isFullyLoaded()) {
            openIssue(context, useExistingData)
        } else if (NetworkUtils.isNetworkAvailable()) {

            val service = AppSession.currentService()
            var needShowSubscriptionPopup: Boolean

            // A prompt is possible only with auto-download enabled, a current service, and no
            // existing subscription for this cid.
            if (autoDownloadEnabled && service != null) {
                val existsSubscription = IxnoTorManager.findSubscription(newspaper.cid, service) != null
                // && short-circuits, so the block that writes the counters runs only for
                // unsubscribed titles.
                needShowSubscriptionPopup = !existsSubscription && run {
                    // The prompt is shown a limited number of times per configured period of days
                    var oneMoreTime = false
                    val userSettings = getAppContainer().userSettings
                    if (!userSettings.statePrefs.getBoolean("autodownload_prompt_dont_show", false)) {
                        val maxShowingCount = userSettings.config.oemBuildParams.autodownloadPromptCount
                        val daysDelay = userSettings.config.oemBuildParams.autodownloadPromptDaysDelay
                        val now = System.currentTimeMillis()
                        // Window length in milliseconds: with a delay of 3 days it is 3 ×
                        // 86,400,000 = 259,200,000.
                        val daysDiffMillis = daysDelay * AlarmManager.INTERVAL_DAY
                        val shownDate = userSettings.statePrefs.getLong("autodownload_prompt_shown_date", 0)
                        val futureShowingDate = shownDate + daysDiffMillis
                        // The counter resets once the window has passed since the last showing;
                        // because shownDate defaults to 0, the first check always resets. Example
                        // with count 2 and delay 3: shown on day 0 and day 1, refused on day 2
                        // (window ends day 4), shown again from day 4.
                        if (now >= futureShowingDate) {
                            userSettings.statePrefs.edit().putInt("autodownload_prompt_shown_times", 0).apply()
                        }

                        val shownTimes = userSettings.statePrefs.getInt("autodownload_prompt_shown_times", 0)
                        if (shownTimes < maxShowingCount) {
                            oneMoreTime = true
                            userSettings.statePrefs.edit().putInt("autodownload_prompt_shown_times", shownTimes + 1).apply()
                            // The shown date moves to now on every showing, so the window is
                            // measured from the latest showing.
                            userSettings.statePrefs.edit().putLong("autodownload_prompt_shown_date", now).apply()
                        }
                    }

                    oneMoreTime
                }
            } else {

                needShowSubscriptionPopup = false
            }

            if (needShowSubscriptionPopup) {

                val isSupplementAvailable = newspaper.hasSupplements()
                // Read after the increment, so this is true on the last allowed showing. With a
                // count of 2, the first showing offers "maybe later" and the second offers "don't
                // show this again".
                val umVisible: Boolean = getAppContainer().userSettings.let {
                    val maxShowingCount = it.config.oemBuildParams.autodownloadPromptCount
                    it.statePrefs.getInt("autodownload_prompt_shown_times", 0) >= maxShowingCount
                }

                val alertBuilder = AlertDialog.Builder(alertContext)
                alertBuilder.setTitle(R.string.auto_download_new_issues_question)
                alertBuilder.setMessage(R.string.new_issues_will_be_automatically_downloaded)
                // Issues with supplements get two download choices; others get a single
                // auto-download button.
                if (isSupplementAvailable) {

                    alertBuilder.setNegativeButton(R.string.main_title_and_supplements, WrappedConfirmListener(this, alertContext, service, context, useExistingData))
                    alertBuilder.setPositiveButton(R.string.main_title_only, WrappedCancelListener(this, alertContext, service, context, useExistingData))
                } else {

                    alertBuilder.setPositiveButton(R.string.auto_download, WrappedRetryListener(this, alertContext, service, context, useExistingData))
                }

                if (umVisible) {
                    alertBuilder.setNeutralButton(R.string.dont_show_this_again, DontShowAgainListener(this, context, useExistingData))
                } else {
                    alertBuilder.setNeutralButton(R.string.maybe_later, ConfirmListener(this, context, useExistingData))
                }

                alertBuilder.show()
            } else {
                // When no prompt is due, the issue opens as it would for a stored copy.
                openIssue(context, useExistingData)
            }
        } else {

            // Reached only when there is no fully loaded stored issue and no network.
            val builder = AlertDialog.Builder(alertContext)
            builder.setTitle(R.string.error_no_internet_connection)
            builder.setMessage(R.string.offline_item_click_promt)
            builder.setPositiveButton(R.string.btn_ok, DismissListener.INSTANCE)
            builder.show()
        }
    }

    /**
     * The refresh always forces an update, passes false as the second argument, and hands onError
     * to a callback that runs it both on success and when the user cancels.
     */
    fun downloadIssue(
        context: Context,
        service: Service,
        autoDownload: Boolean,
        onError: () -> Unit
    ) {
        val forceRefresh = true
        IxnoTorManager.refreshSubscriptions(
            newspaper.cid,
            false,
            forceRefresh,
            autoDownload,
            service,
            NetworkErrorCallback(onError, context, this, service, autoDownload)
        )
    }

    fun openIssue(
        context: Context,
        autoDownload: Boolean
    ) {
        // bindView passes its useExistingData flag in as autoDownload, so the download-only path
        // needs that flag and a tile built with shouldDownload.
        if (shouldDownload && autoDownload) {

            val owner = PageController.providerOf(context)
            if (owner != null) {

                val info = NewspaperInfo()
                info.cid = newspaper.cid
                info.issueDate = newspaper.issueDate
                // The request is marked download-only with a forced refresh.
                val params = IssueOpenController.OpenOptions(info).apply {
                    downloadOnly = true
                    forceRefresh = true
                }
                // With no provider for the context, nothing happens.
                OpenNewspaperHelper.openNewspaperRequest(owner as IdleTimeoutActivity, params, null)
            }
        } else if ((newspaper as Newspaper).publicationType == Newspaper.PublicationType.Document) {
            // A document already on the publication is preferred; otherwise one is built with the
            // direction taken from isRightToLeft.
            val document = (newspaper as Newspaper).document ?: run {
                Document(
                    newspaper.cid,
                    newspaper.getTitle() ?: "",
                    null,
                    if ((newspaper as Newspaper).isRightToLeft) "RTL" else "LTR",
                    null,
                    null,
                    null
                )
            }

            OpenNewspaperHelper.openDocument(context as IdleTimeoutActivity, document)
        } else {

            val routerFragment = PageController.routerFragmentOf(context)
            if (routerFragment != null) {
                // The service name is sent only for tiles built with showServiceName.
                val service = if (showServiceName) {
                    newspaper.serviceName
                } else {
                    null
                }
                getAppContainer().navigationController.openIssue(routerFragment, newspaper.cid, service, newspaper.issueDate)
            }
        }
    }

    class NetworkErrorCallback(
        private val completion: () -> Unit,
        private val context: Context,
        private val host: NewspaperDownloadItem,
        private val service: Service,
        private val autoDownload: Boolean
    ) : IxnoTorManager.RefreshCallback {

        /**
         * The raw error string becomes the dialog message; Retry builds ServiceConfirmListener
         * from the same host, service and flag, and Cancel runs the completion.
         */
        override fun onError(error: String) {

            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.error_network_error)
            builder.setMessage(error)
            builder.setPositiveButton(R.string.btn_retry, ServiceConfirmListener(host, context, service, autoDownload, completion))
            builder.setNegativeButton(R.string.btn_cancel, ActionClickListener(completion, 2))
            builder.show()
        }

        /**
         * Success runs the completion with no dialog.
         */
        override fun onSuccess() {
            completion()
        }
    }

    /**
     * This class and the two below behave the same, each reopening the host's issue with the
     * stored context and flag.
     */
    class RetryOpenAction(
        private val host: NewspaperDownloadItem,
        private val context: Context,
        private val autoDownload: Boolean
    ) : () -> Unit {

        override fun invoke() {
            host.openIssue(context, autoDownload)
        }
    }

    class SkipOpenAction(
        private val host: NewspaperDownloadItem,
        private val context: Context,
        private val autoDownload: Boolean
    ) : () -> Unit {

        override fun invoke() {
            host.openIssue(context, autoDownload)
        }
    }

    class OpenIssueAction(
        private val host: NewspaperDownloadItem,
        private val context: Context,
        private val autoDownload: Boolean
    ) : () -> Unit {

        override fun invoke() {
            host.openIssue(context, autoDownload)
        }
    }
}
