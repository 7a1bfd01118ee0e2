/*
 * Loads the subscription offers for a service from the DQ backend and keeps the resulting Single
 * in a cache keyed by the service's lastSyncTime. getSubscriptions decides whether to reuse the
 * cached Single. If not, it calls fetchSubscriptions directly, or first asks the trial eligibility
 * client for a promo code. fetchSubscriptions builds the get-subscriptions-list request and maps
 * each reply child into a Subscription, with a PromoCampaign when one is present.
 */
package app.account

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.registration.PromoCampaign
import com.evsanor.dravino.android.registration.Subscription
import app.account.parse.SubscriptionMapper
import app.catalog6.TrialEligibilityClient
import app.config.AppConfig
import app.calvoria.DqActivationRequest
import app.calvoria.DqError
import app.calvoria.DqResponse
import app.calvoria.DqSuccess
import app.dqrx.RxDqRequest
import cache.SubscriptionCache
import remote.SubscriptionDataSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SubscriptionRepository(private val dqDataSource: SubscriptionDataSource,
                             private val cacheDataSource: SubscriptionCache,
                             private val trialEligibilityService: TrialEligibilityClient,
                             private val mapper: SubscriptionMapper,
                             private val  appConfiguration: AppConfig) {


    /**
     * Requests the subscriptions of [service], with [promoCode] when there is one.
     * @return list [Single] of [Subscription]
     */
    fun fetchSubscriptions(service: Service, promoCode: String?): Single<List<Subscription>> {
        // When the build turns subscriptions off, no request is sent and the Single emits an empty
        // list at once.
        return if (appConfiguration.oemBuildParams.subscriptionEnabled) {
            // The promo code is sent as a promocode element only when it is non-empty; null and ""
            // both send an empty body.
            val request = DqActivationRequest(service.toSummary(), "get-subscriptions-list", if (!promoCode.isNullOrEmpty())
                "<promocode>$promoCode</promocode>" else "")
            RxDqRequest.execute(dqDataSource.client, request).map { dqResponse: DqResponse ->
                when (val result = dqResponse.response) {
                    is DqSuccess -> result.xml.children.map { node ->
                        val subscription = Subscription()
                        subscription.productId = node.child("product-id").text
                        subscription.name = node.child("subscription-name").text
                        subscription.price = node.child("price").text
                        subscription.additionalIssuePrice = node.child("additional-issue-price").text
                        subscription.issueBalance = node.child("issue-balance").text
                        subscription.maxMonitoringAlerts = node.child("max-monitoring-alerts").text
                        subscription.backIssues = node.child("back-issues").text
                        subscription.maxAutoDownloads = node.child("max-auto-downloads").text
                        subscription.readingMapOption = node.child("reading-map-option").text
                        // These flags are true only for the text "1"; "0", "true" or an empty
                        // value give false.
                        subscription.isRenewed = node.child("is-renewed").text == "1"
                        subscription.isPrintSubscription = node.child("is-print-subscription").text == "1"
                        subscription.isFeatured = node.child("is-featured").text == "1"
                        subscription.isPopular = node.child("is-popular").text == "1"
                        // promo-info is optional. When present, a duration that is not an integer
                        // throws NumberFormatException, and the Single fails rather than emitting
                        // a partial list.
                        if (node.hasChild("promo-info")) {
                            val promoInfo = node.child("promo-info")
                            val campaign = PromoCampaign()
                            campaign.duration = promoInfo.attribute("duration").toInt()
                            campaign.productId = promoInfo.attribute("product-id")
                            campaign.price = promoInfo.attribute("price")
                            subscription.promoCampaign = campaign
                        }
                        subscription
                    }.toList()
                    else -> throw (result as DqError).exception
                }
            }.observeOn(Schedulers.io())
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * Returns the cached Single for the service unless there is none or forceRefresh is set; in
     * that case a new Single replaces the entry. The key is lastSyncTime, which
     * UserProfileRepository sets to the account number from the profile reply. A new account
     * number therefore misses the old entry.
     */
    fun getSubscriptions(service: Service, forceRefresh: Boolean): Single<List<Subscription>> {
        var fromNetwork: Single<List<Subscription>>? = cacheDataSource.subscriptions[service.lastSyncTime]
        if (fromNetwork == null || forceRefresh) {
            // With trials enabled, the list is fetched without a promo code. Otherwise the
            // eligibility reply decides, and its promo code is sent only when eligible is true.
            fromNetwork = if (appConfiguration.appMode.trialEnabled) {
                fetchSubscriptions(service, null)
            } else {
                // cache() here lets later subscribers share one eligibility-plus-list result, and
                // an error at subscription time asks the cache to evict the service.
                trialEligibilityService.getEligibility(service).flatMap { response: TrialEligibilityResponse ->
                    fetchSubscriptions(service, if (response.eligible) response.promoCode else null)
                }.doOnError { cacheDataSource.evict(service) }.cache()
            }
            cacheDataSource.subscriptions.put(service.lastSyncTime, fromNetwork)
        }
        return fromNetwork
    }
}
