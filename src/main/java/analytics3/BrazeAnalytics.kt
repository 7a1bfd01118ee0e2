/*
 * Forwards app analytics callbacks to Braze as custom events and keeps the Braze user profile
 * matched to the app's current service account. The constructor starts background work
 * (advertising id lookup, push token registration), identifies the user from the default service,
 * and subscribes to event bus messages so that later service or account-setting changes re-run
 * updateBrazeUser or syncLinkedServices. Each override that reports anything builds a string-keyed
 * map and passes it to logEvent, which applies the per-event switch from the analytics
 * configuration before converting the map into BrazeProperties. A private SharedPreferences file
 * remembers the last value stored for each user attribute, so putStringIfChanged pushes only
 * changed attributes, and switching the Braze user clears those remembered values.
 */
package analytics3

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.access.SubscriptionState
import app.analytics3.AnalyticsTracker
import app.analytics3.AnalyticsTracker.ContentType
import app.analytics3.AnalyticsTracker.OpenSource
import app.analytics3.AnalyticsTracker.PermissionState
import app.analytics3.AnalyticsTracker.PurchaseItem
import app.analytics3.AnalyticsTracker.ScreenSource
import app.analytics3.RefreshListener
import app.analytics3.SearchEvents
import app.analytics3.SponsorTapListener
import app.catalog6.AccountApi
import app.catalog6.SubscriptionApi
import app.config.AppConfig
import app.events.EventBus.INSTANCE as EventBus
import app.events.AccountSettingChanged
import app.events.AccountSettingUpdate
import app.events.ServicePair
import app.issue.Article
import app.issue2.Issue
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.google.firebase.messaging.FirebaseMessaging
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.analytics.configuration.AnalyticsEventsConfiguration
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.push.GcmListener
import com.evsanor.dravino.android.reading.nativeflow.model.Collection
import com.evsanor.dravino.android.view.model.UserInfo
import hotspot.HotspotManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.BiConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import ob.PushTokenListener
import com.evsanor.dravino.android.core.ServiceManager as ServiceRepository

/**
 * Implements four listener interfaces so one instance can be registered for tracker, sponsor tap,
 * refresh and search callbacks; featureFlags decides which service field becomes the Braze user
 * id.
 */
class BrazeAnalytics(
    @JvmField val context: Context,
    private val serviceRepository: ServiceRepository,
    private val settings: HotspotManager,
    private val analyticsConfiguration: AnalyticsEventsConfiguration,
    private val featureFlags: AppConfig
) : AnalyticsTracker, SponsorTapListener, RefreshListener, SearchEvents {

    /**
     * Braze SDK instance for this context; logEvent and both user-sync methods all go through it.
     */
    @JvmField val braze = Braze.getInstance(context)
    /**
     * Holds the last stored attribute values plus the userWasChange flag; it is cleared whenever
     * the Braze user changes, so every attribute is re-sent for the new user.
     */
    private val prefs = context.getSharedPreferences("BrazeStorage", Context.MODE_PRIVATE)

    init {
        // Looks up the advertising id on the io scheduler and delivers the value or the error to
        // the consumer on the main thread, so the constructor does not block.
        Single.fromCallable(AdvertisingIdTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(BiConsumerSingleObserver(a7.AdvertisingIdResultConsumer(ErrorLogger(), 3)))

        val pushTokenHandler = PushTokenHandler(context, prefs)
        // Registering the handler here means push tokens delivered later through GcmListener reach
        // the same handler and preference file as the token fetched below.
        GcmListener.listeners += pushTokenHandler

        // Asks Firebase for the current token now, rather than waiting for a refresh; on success
        // the token goes to the same handler.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(PushTokenListener(pushTokenHandler))

        // Identifies the user right away when a default service exists; with none, nothing happens
        // until a bus event supplies a service.
        serviceRepository.default?.let(this::updateBrazeUser)

        // Only dirty services trigger a full user update, which also fetches profile data over the
        // network.
        EventBus.observe(ServicePair::class.java).filter { pair: ServicePair -> pair.first.dirty }
            .subscribe { pair: ServicePair -> updateBrazeUser(pair.first) }
        // Runs for every ServicePair, dirty or not; for a dirty pair the list is synced twice, but
        // the second call stores nothing when the joined names are unchanged.
        EventBus.observe(ServicePair::class.java).subscribe { this.syncLinkedServices() }
        // Disabled settings are filtered out, so only enabling a setting resyncs the linked
        // services.
        EventBus.observe(AccountSettingUpdate::class.java).filter { update: AccountSettingUpdate -> update.enabled }
            .subscribe { this.syncLinkedServices() }
        // A changed account setting re-runs the whole update for that service, including identity
        // and profile attributes.
        EventBus.observe(AccountSettingChanged::class.java).subscribe { changed: AccountSettingChanged -> this.updateBrazeUser(changed.service) }

        // Hands this tracker to the hotspot status consumer, so hotspot changes are reported
        // through this instance.
        settings.observeStatus(HotspotAttributesConsumer(this))
    }

    override fun trackSubscriptionUpdated(article: Article) {
        val title = article.slug
        val action = "added"
        logEvent("PR_Translate", hashMapOf("title" to title, "action" to action))
    }

    override fun trackAdImpression(context: Activity, article: Article) {
        val title = article.sourceName
        val date = article.dateString
        // When getFirstNonEmptyC finds nothing, headline is sent as an empty string instead of
        // being left out.
        val headline = article.getFirstNonEmptyC(true)?.text ?: ""
        logEvent("PR_Article_Text", hashMapOf("title" to title, "date" to date, "headline" to headline))
    }

    override fun trackArticleView(context: Activity?) {
    }

    override fun trackScreenView(context: Activity?) {
    }

    override fun trackNotification(context: Activity?) {
    }

    override fun trackPaywallShown(activity: Activity?) {
    }

    override fun trackSettingsOpen(activity: Activity?) {
    }

    override fun trackDeepLink(method: String?) {
        // A null method still produces the key; logEvent turns the null value into "".
        logEvent("PR_Signed_Up", hashMapOf("method" to method))
    }

    override fun trackCollection(activity: Activity?, collection: Collection) {
        val label: String = collection.name
        logEvent("PR_Bookmarks", hashMapOf("label" to label))
    }

    override fun trackOrigin(deviceType: String?, language: String?, flowType: OpenSource?) {
    }

    override fun trackProductView(item: Issue?) {
    }

    override fun trackAppOpen() {
    }

    override fun trackForeground() {
    }

    override fun trackBackground() {
    }

    fun trackAppUpdate() {
    }

    override fun trackCartUpdate(cart: Issue?) {
    }

    override fun trackCheckout(context: Activity, newspaper: Issue) {
        val title = newspaper.metadata.getName()
        val type = newspaper.catalogEntry
        // A null catalogEntry gives a null type, which logEvent sends as "".
        logEvent("PR_Issue_Flow", hashMapOf("title" to title, "type" to type?.toString()))
    }

    override fun trackPurchaseStarted(context: Activity?, newspaper: Issue) {
        // Document issues get the hotspot name as a prefix: name "X" and title "Y" give "X-Y";
        // with an empty or missing hotspot id the result is "-Y", keeping the dash.
        val title = if (newspaper.catalogEntry == Publication2.PublicationType.Document) {
            "${if (!settings.currentStatus.id.isNullOrEmpty()) settings.currentStatus.mirovikName else ""}-${newspaper.title}"
        } else {
            newspaper.metadata.getName()
        }
        val type = newspaper.catalogEntry?.toString()
        // A missing or empty hotspot id or industry is sent as "0", so the property is never
        // blank.
        val hotspotID = settings.currentStatus.id?.takeIf { it.isNotEmpty() } ?: "0"
        val industry = settings.currentStatus.industry?.takeIf { it.isNotEmpty() } ?: "0"
        logEvent("PR_Replica", hashMapOf("title" to title, "type" to type, "hotspotID" to hotspotID, "industry" to industry))
    }

    override fun trackPurchaseComplete(item: Issue?) {
    }

    override fun trackRestore() {
        logEvent("PR_All_Payment_Options")
    }

    override fun trackSubscriptionPlan(period: String?, trialLength: String?, tier: String?, tierSlug: String?) {
    }

    override fun trackCatalogScreen(activity: Activity, newspaper: Publication2) {
        val title = newspaper.displayCid
        val date = newspaper.issueDate.toString()
        logEvent("PR_Listen", hashMapOf("title" to title, "date" to date))
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
    }

    override fun setPremiumState(result: Boolean) {
        // The Boolean passes through unchanged, so Braze receives a boolean property rather than
        // text.
        logEvent("PR_Account_Delete", hashMapOf("result" to result))
    }

    override fun trackLogout() {
    }

    override fun trackSplash(activity: Activity?) {
    }

    override fun registerTrackersProvider(analyticsProvider: PermissionState) {
    }

    override fun onSponsorWelcomeTap(position: Int, sponsor: String) {
        val listPosition = position.toString()
        // Same "0" fallbacks as trackPurchaseStarted, but these property keys are capitalised, so
        // they are separate property names in Braze.
        val hotspotId = settings.currentStatus.id?.takeIf { it.isNotEmpty() } ?: "0"
        val industry = settings.currentStatus.industry?.takeIf { it.isNotEmpty() } ?: "0"
        logEvent("PR_Sponsor_tap_WelcomeMessage", hashMapOf("Title" to sponsor, "ListPosition" to listPosition, "HotspotID" to hotspotId, "industry" to industry))
    }

    override fun onSponsorCarouselTap(show: Activity?, position: Int, sponsor: String) {
        val listPosition = position.toString()
        val hotspotId = settings.currentStatus.id?.takeIf { it.isNotEmpty() } ?: "0"
        val industry = settings.currentStatus.industry?.takeIf { it.isNotEmpty() } ?: "0"
        logEvent("PR_Sponsor_tap_Carousel", hashMapOf("Title" to sponsor, "ListPosition" to listPosition, "HotspotID" to hotspotId, "industry" to industry))
    }

    override fun trackItemPurchase(purchase: PurchaseItem, newspaper: Publication2?) {
        val itemId = purchase.itemId
        val itemName = purchase.itemName
        val itemCategory = purchase.itemCategory.value
        // Formatting uses the default locale with two decimals: 4.5 becomes "4.50", or "4,50" in a
        // locale that uses a comma.
        val price = "%.2f".format(purchase.price)
        val currency = purchase.currency
        val quantity = purchase.quantity.toString()
        val value = "%.2f".format(purchase.value)
        // With no publication the three content fields are null, and logEvent sends each as "".
        val contentId = newspaper?.cid
        val contentName = newspaper?.displayCid
        val contentCategory = newspaper?.publicationType?.analyticsName
        logEvent("PR_Payment_Selected",
            hashMapOf("item_id" to itemId,
                "item_name" to itemName,
                "item_category" to itemCategory,
                "price" to price,
                "currency" to currency,
                "quantity" to quantity,
                "value" to value,
                "content_id" to contentId,
                "content_name" to contentName,
                "content_category" to contentCategory
            )
        )
    }

    override fun trackTransaction(id: String?, cartId: String?, item: Article?, term: Article?, isPremium: Boolean) {
    }

    override fun trackFeatureToggle(feature: String?, enabled: Boolean) {
    }

    override fun trackSourceVisit(activity: Activity, source: String?, term: String) {
        logEvent("PR_Search_Dropdown_Clicked", hashMapOf("term" to term, "type" to source))
    }

    override fun trackLinkOpen(context: Activity, term: String) {
        logEvent("PR_Search_Activated", hashMapOf("term" to term))
    }

    override fun trackRevenue(revenue: Double, currency: String) {
        // revenue stays a Double, so price here is a numeric property, unlike the formatted text
        // in trackItemPurchase.
        logEvent("PR_Paid", hashMapOf("currency" to currency, "price" to revenue))
    }

    override fun trackPause() {
    }

    override fun trackResume() {
    }

    override fun trackSessionEnd() {
    }

    override fun trackDialog(activity: Activity?) {
    }

    override fun trackStop() {
        logEvent("PR_Accounts")
    }

    override fun trackSearch(term: String?) {
        logEvent("PR_Main_Menu", hashMapOf("selection" to term))
    }

    override fun trackPushOpen(section: String?) {
        logEvent("PR_Settings", hashMapOf("section" to section))
    }

    override fun trackTabSelected(activity: Activity?, term: String?, contextName: ScreenSource) {
        val scope = contextName.value
        logEvent("PR_Search", hashMapOf("term" to term, "scope" to scope))
    }

    override fun trackSignup() {
        logEvent("PR_Signup_Form")
    }

    override fun trackLoginScreen(context: Activity?) {
    }

    override fun flushEvents() {
        logEvent("PR_Signin_Form")
    }

    override fun trackServiceUsage(type: String, service: Service) {
        val method = type
        // This local shadows the parameter; from here on service is the service's name.
        val service = service.name
        logEvent("PR_Signed_In", hashMapOf("method" to method, "service" to service))
    }

    override fun trackConsent(advertising: Boolean, behavioral: String?, geolocation: String?, flowType: OpenSource) {
    }

    override fun trackOnboardingStart() {
    }

    override fun trackNavigation(from: String, to: String) {
        logEvent("PR_Translate", hashMapOf("from" to from, "to" to to))
    }

    override fun trackArticleRead(context: Activity, article: Article) {
        val title = article.sourceName
        val date = article.dateString
        val headline = article.getFirstNonEmptyC(true)?.text ?: ""
        logEvent("PR_Comments", hashMapOf("title" to title, "date" to date, "headline" to headline))
    }

    override fun trackWidgetTap(activity: Activity?, section: String?) {
        logEvent("PR_Catalog", hashMapOf("path" to section))
    }

    override fun trackRating(age: Int) {
        // The age is converted to text, so Braze receives a string property, not an Int.
        val s = age.toString()
        logEvent("PR_Issue_Date_Changed", hashMapOf("age" to s))
    }

    override fun trackShare(context: Activity?) {
    }

    override fun trackBannerClick(activity: Activity?) {
        logEvent("PR_Downloaded")
    }

    override fun trackOfferResponse(card: AnalyticsTracker.PromoType, action: AnalyticsTracker.OfferAction, context: AnalyticsTracker.HomeTab) {
        logEvent("PR_Banner", hashMapOf("card" to card.value, "action" to action.value, "context" to context.value))
    }

    override fun trackNewSession() {
        logEvent("PR_BookLimitMessage")
    }

    override fun trackReset() {
    }

    override fun trackCatalogOpen(newspaper: Publication2) {
        val title = newspaper.displayCid
        logEvent("PR_Favorite_Added", hashMapOf("title" to title))
    }

    override fun trackCatalogFilter(activity: Activity?, newspaper: Publication2) {
        val title = newspaper.displayCid
        val type = newspaper.publicationType
        logEvent("PR_Issue_Order", hashMapOf("title" to title, "type" to type?.toString()))
    }

    override fun trackCatalogSelection(newspaper: Publication2) {
        val title = newspaper.displayCid
        logEvent("PR_Favorite_Removed", hashMapOf("title" to title))
    }

    override fun trackCatalogItem(newspaper: Publication2, added: Boolean) {
        val title = newspaper.displayCid
        val action = if (added) "added" else "removed"
        logEvent("PR_AutoDownload_Switched", hashMapOf("title" to title, "action" to action))
    }

    override fun trackContentView(type: ContentType, title: String) {
        val content = type.name
        logEvent("PR_Shared", hashMapOf("content" to content, "title" to title))
    }

    /**
     * Switches the Braze user when needed, then refreshes linked services, profile fields, push
     * permission and subscription attributes for the current Braze user.
     */
    fun updateBrazeUser(service: Service) {
        // internalRefNumber may be null, which blocks the switch below; the lastSyncTime form is
        // built by string interpolation and so is never null.
        val identifier = if (featureFlags.oemBuildParams.useInternalRefNumberAsAnalyticsUserId) service.internalRefNumber else "${service.lastSyncTime}"
        // Once any switch has happened the flag stays true, so later services are treated as
        // registered even when isRegisteredUser is false.
        val registeredUser = service.isRegisteredUser || prefs.getBoolean("userWasChange", false)
        // Switches only for a non-null id that differs from the current one; calling again with
        // the same service does nothing here.
        if (identifier != null && braze.currentUser?.userId != identifier && registeredUser) {
            braze.changeUser(identifier)
            // Clearing drops all remembered attribute values so putStringIfChanged re-sends each
            // one to the new user; the flag is written after the clear so it survives.
            prefs.edit {
                clear()
                this.putBoolean("userWasChange", true)
            }
        }

        // Runs on every call, not only after a switch, so the linked-service list is re-checked
        // for the current user.
        syncLinkedServices()

        // Without a current Braze user no profile data is fetched; the lambda captures that user,
        // so results go to it even if the user changes later.
        braze.currentUser?.let { user ->
            AccountApi.fetchUserInfo(service).observeOn(AndroidSchedulers.mainThread()).subscribe { userInfo: UserInfo?, _: Throwable? ->
                if (userInfo != null) {
                    putStringIfChanged(prefs, "firstName", userInfo.firstName) { user.setFirstName(userInfo.firstName) }
                    putStringIfChanged(prefs, "lastName", userInfo.lastName) { user.setLastName(userInfo.lastName) }
                    putStringIfChanged(prefs, "email", userInfo.email) { user.setEmail(userInfo.email) }
                    // Consent is compared as text but sent to Braze in its own type.
                    putStringIfChanged(prefs, "casl", "${userInfo.caslConsent}") { user.setCustomUserAttribute("casl", userInfo.caslConsent) }
                    // Starts from the app-wide notification switch; on Android O and later a
                    // blocked channel also counts as disabled.
                    var enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val mChannel = mNotificationManager.getNotificationChannel("com.evsanor.dravino.android.channel")
                        // If the channel does not exist, importance is null, which differs from
                        // IMPORTANCE_NONE, so push stays reported as enabled.
                        enabled = mChannel?.importance != NotificationManager.IMPORTANCE_NONE
                    }
                    putStringIfChanged(prefs, "push_enabled", "$enabled") { user.setCustomUserAttribute("push_enabled", enabled) }
                }
            }
            // These attributes skip the change cache and are written every time a result arrives;
            // a null field is sent as "".
            SubscriptionApi.fetchSubscriptions(service).subscribe { state: SubscriptionState?, _: Throwable? ->
                if (state != null) {
                    user.setCustomUserAttribute("SubscriptionName", state.currency ?: "")
                    user.setCustomUserAttribute("SubscriptionType", state.accountId ?: "")
                }
            }

        }
    }

    /**
     * Sends the names of all repository services as a Braze array attribute, but only when their
     * comma-joined form differs from the stored one: ["A","B"] is compared as "A,B".
     */
    fun syncLinkedServices() {
        braze.currentUser?.let { user ->
            val mapTo = serviceRepository.all.map { it.name }
            putStringIfChanged(prefs, "LinkedServices", mapTo.joinToString(",")) {
                user.setCustomAttributeArray("LinkedServices", mapTo.toTypedArray())
            }
        }
    }

    /**
     * Logs a custom event only if the Braze configuration allows it, converting each map value
     * into the matching Braze property type.
     */
    fun logEvent(event: String, params: HashMap<String, *>? = null) {
        // With no "braze" entry or no default flag, events are enabled.
        val globalEnabled = analyticsConfiguration.serviceConfigurations["braze"]?.defaultEnabled ?: true
        // An event's own switch overrides the global one: defaultEnabled false with isEnabled true
        // for this event still logs it; an unlisted event follows the global value.
        val eventEnabled = analyticsConfiguration.serviceConfigurations["braze"]?.events?.get(event)?.isEnabled ?: globalEnabled
        if (eventEnabled) {
            // Events without parameters are logged with null properties.
            val properties: BrazeProperties? =
                if (params != null) BrazeProperties().apply {
                    params.forEach {
                        // Supported types pass through unchanged; any other value is sent as its
                        // toString text, and null as "".
                        when (val v = it.value) {
                            is String -> this.addProperty(it.key, v)
                            is Boolean -> this.addProperty(it.key, v)
                            is Int -> this.addProperty(it.key, v)
                            is Long -> this.addProperty(it.key, v)
                            is Double -> this.addProperty(it.key, v)
                            is Date -> this.addProperty(it.key, v)
                            else -> this.addProperty(it.key, v?.toString() ?: "")
                        }
                    }
                } else null
            braze.logCustomEvent(event, properties)
        }
    }

    companion object {
        // Stores the value and runs the completion only when it differs from the stored one
        fun putStringIfChanged(storage: SharedPreferences, key: String?, value: String?, completion: () -> Unit) {
            // Because an absent key reads as null, storing null for a key that was never set does
            // not run the completion, so Braze is not called.
            if (storage.getString(key, null) != value) {
                val editor = storage.edit()
                editor.putString(key, value)
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // next comparison already sees the new value.
                editor.apply()
                // The completion runs after the value is stored, in the caller's thread.
                completion.invoke()
            }
        }
    }

    override fun onSearchInterestTabClick() {
    }

    /**
     * Of the search callbacks, only the three book ones log an event, each without properties.
     */
    override fun onSearchBookTabClick() {
        logEvent("PR_SearchBookTabClick")
    }

    override fun onSearchArticleTabClick() {
    }

    override fun onSearchPublicationTabClick() {
    }

    override fun onSearchInterestSeeAllClick() {
    }

    override fun onSearchBookSeeAllClick() {
        logEvent("PR_SearchBookSeeAllClick")
    }

    override fun onSearchArticleSeeAllClick() {
    }

    override fun onSearchPublicationSeeAllClick() {
    }

    override fun onSearchHistoryTermClick() {
    }

    override fun onSearchInterestClick(errorCode: Boolean) {
    }

    override fun onSearchBookClick(errorCode: Boolean) {
        // errorCode is not passed on; the event is identical whatever its value.
        logEvent("PR_SearchBookClick")
    }

    override fun onSearchArticleClick(errorCode: Boolean) {
    }

    override fun onSearchPublicationClick(errorCode: Boolean) {
    }

    override fun onSearchArticleLoaded(serviceNames: Int, errorCode: Boolean) {
    }

    override fun onSearchResults() {
    }

    override fun onRefresh() {
    }

    override fun trackError(serviceNames: String?, errorCode: String?) {
    }

    override fun trackTopicSelected(authUniqueName: String) {
    }

}
