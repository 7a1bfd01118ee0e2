/*
 * Runs one of several blocking jobs picked by id, casting parameter to the type that job expects;
 * a mismatched pair throws ClassCastException. Id 0 records an issue open, 1 asks the server for
 * issue access, 2 gets the default service, 3 turns a publications XML node into changed
 * Publication2 records, 4 activates a library item download, and 5 polls a URL and then reads the
 * media's duration. Any other id returns an issue layout's articles. Branches 1 and 5 do network
 * I/O and Thread.sleep, so call belongs on a worker thread.
 */
package app.handlers2

import android.media.MediaMetadataRetriever
import android.sax.Element
import android.text.TextUtils
import app.access.OrderHelper
import app.account.details.ForwardingConsumerC
import app.auth.AuthorizationController
import app.catalog6.AttributeMapListener
import app.catalog6.BundleProductListener
import app.catalog6.ExternalResponseListener
import app.catalog6.IapProductListener
import app.catalog6.ServerRequest
import app.catalog6.ServerTimeManagerBase
import app.di.AppContainer
import app.ids.IdsUpdateFlag
import app.issue.IssueLayout
import app.issue2.LibraryItemDownloader
import analytics3.ConsumerAdapter2
import com.evsanor.dravino.android.NewspaperView
import com.evsanor.dravino.android.core.GetIssuesResponse
import com.evsanor.dravino.android.core.analytics.customprofiles.IssueOpenErrorHandler
import com.evsanor.dravino.android.core.analytics.customprofiles.IssueOpenTracker
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.core.purchase.BundleProduct
import xml.XmlNode
import io.reactivex.internal.functions.Functions
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.math.min

/**
 * The id decides both how parameter is cast and what kind of value call returns.
 */
class BackgroundTask(val parameter: Any?, val id: Int) : Callable<Any?> {

    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    override fun call(): Any? {
        return when(id) {
            // The cast on the next line smart-casts parameter to NewspaperView for the rest of
            // this branch.
            0 -> {
                (parameter as NewspaperView).issueOpenListener.onIssueOpened(parameter, parameter.issueManager)

                val profileAnalytics = parameter.profileAnalytics
                val issueManager = parameter.issueManager
                val issue = issueManager.issue
                val issueProfiles = profileAnalytics.getIssueProfiles(
                    issue
                )
                // Profiles go to the open tracker. Errors go to a handler that logs through
                // Timber, and completion does nothing.
                issueProfiles.subscribe(
                    ForwardingConsumerC(
                        IssueOpenTracker(
                            issue
                        ), 2
                    ), ConsumerAdapter2(
                        IssueOpenErrorHandler(
                            Timber.Forest
                        ), 1
                    ), Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )

                val userSettings =
                    AppContainer.getExistingInstance().userSettings
                // Counts every open across sessions. Example: a stored 9 becomes 10 here and
                // reaches the threshold.
                val count = 1 + userSettings.statePrefs.getInt("issue_opens_count", 0)
                userSettings.statePrefs.edit().putInt("issue_opens_count", count).apply()
                // The issue_10_opens flag makes onTenIssuesOpened fire only once; opens after the
                // tenth skip it.
                if (count >= 10 && !userSettings.statePrefs.getBoolean("issue_10_opens", false)) {
                    parameter.issueOpenListener.onTenIssuesOpened()
                    userSettings.statePrefs.edit().putBoolean("issue_10_opens", true).apply()
                }
                // Returns Unit because this branch has no result.
                Unit
            }
            1 -> {
                // Reads everything from orderHelper's orderState; a null issueDate skips the
                // request and returns null.
                val orderHelper = parameter as OrderHelper
                val orderState = orderHelper.orderState
                val issueDate = orderState.issueDate
                if (issueDate != null) {
                    val issuePrefix = orderState.issuePrefix
                    val product = issueDate.date
                    val streamPages = orderState.includeSupplements
                    val service = orderState.service
                    val billingHelper = orderHelper.dialogHost
                    val skipQueue = orderState.skipQueue
                    val issueProperties: HashMap<String, String> =
                        HashMap()
                    val productIds: LinkedList<String> =
                        LinkedList()
                    val bundles: LinkedList<BundleProduct> =
                        LinkedList()
                    // The request body is plain XML fragments joined together, starting with the
                    // publication prefix and the date formatted by the server time format.
                    var extraXml = String.format(
                        "<CID>%s</CID><issueDate>%s</issueDate>",
                        issuePrefix,
                        ServerTimeManagerBase.getDateFormat().format(product)
                    ) + if (streamPages) "<include-supplements>1</include-supplements>" else ""
                    val generalInfo =
                        AppContainer.getExistingInstance().generalInfo
                    var productToken: String? = null
                    var productId: String? = null
                    // Store fields are added only with Google Play enabled. sku and token go in
                    // only when both are non-null, and userid only when it is also non-empty.
                    if (AppContainer.getExistingInstance().appConfiguration.featureFlags.isGooglePlayEnabled) {
                        extraXml =
                            extraXml + "<google-store>1</google-store>"
                        if (billingHelper != null) {
                            productId = billingHelper.productId
                            productToken = billingHelper.purchaseToken
                            if (productId != null && productToken != null) {
                                extraXml = extraXml + String.format("<sku>%s</sku>", productId)
                                extraXml = extraXml + String.format("<token>%s</token>", productToken)
                                if (!TextUtils.isEmpty(billingHelper.userId)) {
                                    extraXml = extraXml + String.format(
                                        "<userid>%s</userid>",
                                        billingHelper.userId
                                    )
                                }
                            }
                        }
                    }
                    // Optional flags are appended, so the order of the fragments follows these
                    // checks.
                    if (skipQueue) {
                        extraXml = extraXml + "<skip-message-queue>1</skip-message-queue>"
                    }
                    if (service.isPressDisplay) {
                        extraXml = extraXml + "<advertising-id>" +
                                generalInfo.remoteAffiliation +
                                "</advertising-id>" + "<vendor-id>" +
                                generalInfo.androidId +
                                "</vendor-id>"
                        // IdsUpdateFlag is one-shot: once sent, it is cleared, so only this
                        // request carries force-update-ids.
                        val ids = IdsUpdateFlag(
                            AppContainer.getExistingInstance().appContext
                        )
                        if (ids.isSet()) {
                            extraXml = "$extraXml<force-update-ids>1</force-update-ids>"
                            ids.clear()
                        }
                    }
                    val request = ServerRequest("get-issues", false)
                    request.extraXml = extraXml
                    // The listeners fill issueProperties, productIds and bundles from the
                    // response, and the code reads those only after sendWithDefaultTimeout
                    // returns.
                    val serverResponse: Element = request.responseElement
                    serverResponse.getChild("issue")
                        .setStartElementListener(AttributeMapListener(issueProperties))
                    val product2: Element = serverResponse.getChild("products")
                    product2.getChild("product-id")
                        .setStartElementListener(IapProductListener(product, productIds))
                    val element: Element = serverResponse.getChild("internal-bundle-products")
                    element.getChild("bundle")
                        .setStartElementListener(BundleProductListener(bundles))
                    val element3: Element = serverResponse.getChild("external-service")
                    element3.setStartElementListener(ExternalResponseListener(issueProperties))
                    request.sendWithDefaultTimeout(service, null)
                    // Offered product ids are passed only when no purchase token was sent with
                    // this request.
                    val getIssuesResponse = GetIssuesResponse(
                        issueProperties,
                        if (productIds.size > 0 && productId == null && productToken == null) productIds else null,
                        bundles,
                        service,
                        streamPages,
                        skipQueue,
                        false,
                        null
                    )
                    getIssuesResponse.restricted = orderHelper.isRestricted
                    // A result of "0" takes the success path. Anything else, including a missing
                    // result, takes the else branch, which only adds the publication title.
                    return if ("0" == issueProperties["result"]) {
                        val myLibrary =
                            orderHelper.issueRepository
                        val pressId = orderState.service
                        // Syncing while holding the repository's lock keeps two tasks from syncing
                        // the same repository at once.
                        synchronized(myLibrary) { myLibrary.sync(pressId) }
                        val issue =
                            orderHelper.issueRepository.findByIssuePrefixAndDate(
                                orderState.issuePrefix,
                                orderState.issueDate.date
                            )
                        if (issue != null) {
                            issue.autoPlay = false
                            issue.firstRun = false
                        }
                        // Waits for the issue to become downloadable, up to 5000 ms in 250 ms
                        // steps (at most 20 sleeps). It stops early on interrupt, and it is
                        // skipped when the issue was not found. The response is returned either
                        // way.
                        val waitTime: Long = 5000
                        var remaining = waitTime
                        while (!Thread.currentThread().isInterrupted && issue != null) {
                            if (!issue.isDownloadable && remaining > 0) {
                                Thread.sleep(250)
                                remaining -= 250
                            } else {
                                break
                            }
                        }
                        getIssuesResponse
                    } else {
                        val publication = orderHelper.serviceRepository.findPublication(
                            orderState.service,
                            orderState.issuePrefix
                        )
                        // Stays an empty string when no publication matches.
                        var title: String? = ""
                        if (publication != null) {
                            title = publication.title
                        }
                        getIssuesResponse.properties["issue-title"] = title
                        getIssuesResponse
                    }
                }
                // Reached only when issueDate is null. Both server outcomes above return
                // directly.
                null
            }
            2 -> {
                // Returns whatever the device API reports, with no conversion.
                return (parameter as AuthorizationController).deviceApi.getDefaultService()
            }
            3 -> {
                // A null node gives an empty list.
                val serverResponse = parameter as XmlNode?
                val publications = ArrayList<Publication2>()
                // Both formatters are created per call, with Locale.US so parsing does not depend
                // on the device locale.
                val format =
                    SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                if (serverResponse != null) {
                    for (cidNode in serverResponse.getChild("cids").children) {
                        val publication = Publication2()
                        publication.cid = cidNode.getAttribute("cid").lowercase(Locale.US)
                        // publication is new, so modified means some parsed value differs from
                        // Publication2's defaults. Only such records are returned.
                        var modified = false
                        try {
                            val dateString = cidNode.getAttribute("date")
                            // A node with an empty or unparseable date is skipped entirely.
                            if (!TextUtils.isEmpty(dateString)) {
                                val convertedDate = format.parse(dateString)
                                if (convertedDate != publication.issueDate) {
                                    publication.issueDate = convertedDate
                                    modified = true
                                }
                            } else continue
                        } catch (ex: ParseException) {
                            Timber.e(ex)
                            continue
                        }

                        var expiryDate: Date?
                        try {
                            val activDate = cidNode.getAttribute("activated")
                            // A missing or unparseable activated attribute becomes the current
                            // time.
                            expiryDate = if (TextUtils.isEmpty(activDate)) {
                                Date()
                            } else {
                                simpleDateFormat.parse(activDate)
                            }
                        } catch (e: ParseException) {
                            expiryDate = Date()
                            Timber.e(e)
                        }

                        if (expiryDate != publication.expiryDate) {
                            publication.expiryDate = expiryDate
                            modified = true
                        }
                        // Attribute names map to differently named fields: layout-version to
                        // radioCount, sound-disabled to type, width to unreadCount, height to
                        // position. A non-numeric value throws NumberFormatException and aborts
                        // the whole call.
                        if (cidNode.getAttribute("layout-version") != null) {
                            val value = cidNode.getAttribute("layout-version").toInt()
                            modified = modified or (publication.radioCount != value)
                            publication.radioCount = value
                        }
                        if (cidNode.getAttribute("sound-disabled") != null) {
                            val value = cidNode.getAttribute("sound-disabled").toInt()
                            modified = modified or (publication.type != value)
                            publication.type = value
                        }
                        // expunge-id wins over expunge-version when both are present.
                        if (cidNode.getAttribute("expunge-id") != null) {
                            val value = cidNode.getAttribute("expunge-id")
                            modified = modified or (value != publication.expungeVersion)
                            publication.expungeVersion = value
                        } else if (cidNode.getAttribute("expunge-version") != null) {
                            val value = cidNode.getAttribute("expunge-version")
                            modified = modified or (value != publication.expungeVersion)
                            publication.expungeVersion = value
                        }
                        if (cidNode.getAttribute("issue-version") != null) {
                            val value = cidNode.getAttribute("issue-version").toInt()
                            modified = modified or (publication.issueVersion != value)
                            publication.issueVersion = value
                        }
                        if (cidNode.getAttribute("width") != null) {
                            val value = cidNode.getAttribute("width").toInt()
                            modified = modified or (publication.unreadCount != value)
                            publication.unreadCount = value
                        }
                        if (cidNode.getAttribute("height") != null) {
                            val value = cidNode.getAttribute("height").toInt()
                            modified = modified or (publication.position != value)
                            publication.position = value
                        }
                        if (modified) {
                            publications.add(publication)
                        }
                    }
                    // Released only after every node has been read.
                    serverResponse.release()
                }
                publications
            }
            4 -> {
                return (parameter as LibraryItemDownloader).activate()
            }
            5 -> {
                val dataSource = parameter as String

                // retryInterval doubles before each sleep, capped at 5000 ms, so the waits run
                // 2000, 4000, 5000, 5000 ms and so on. There is no retry limit; the loop ends only
                // on a positive length or an exception.
                var retryInterval: Long = 1000
                var contentLength = -1L
                while (contentLength <= 0) {
                    val connection =
                        URL(dataSource).openConnection() as HttpURLConnection
                    connection.requestMethod = "HEAD"
                    // A non-200 status and an unknown length (reported as -1) both mean retry.
                    contentLength = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        connection.contentLength.toLong()
                    } else {
                        -1
                    }
                    if (contentLength > 0) {
                        break
                    }
                    retryInterval = min(retryInterval * 2, 5000L)
                    Thread.sleep(retryInterval)
                }

                val metaRetriever = MediaMetadataRetriever()
                // The empty map means the request sends no extra headers.
                metaRetriever.setDataSource(dataSource, HashMap())
                val duration =
                    metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The duration comes as milliseconds in text; null means the retriever had no
                // duration.
                if (duration != null) duration.toLong() else null
            }
            else -> {
                // Any unlisted id lands here, so parameter must then be an IssueLayout.
                return (parameter as IssueLayout).allArticles
            }
        }
    }
}
