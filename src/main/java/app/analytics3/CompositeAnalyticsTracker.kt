package app.analytics3

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.issue.Article
import app.issue.MediaContent
import app.issue2.Issue
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.reading.nativeflow.model.Collection

/**
 * Forwards every analytics event to all registered trackers. Sponsor, search and refresh
 * events only reach the trackers that implement the matching interface.
 */
class CompositeAnalyticsTracker(registeredTrackers: Set<AnalyticsTracker>) : AnalyticsTracker, SponsorTapListener, SearchEvents, RefreshListener {

    /**
     * Dispatch order follows this list: first the set's iteration order at construction, then
     * trackers appended by addTracker. Every forwarding method walks the list with forEach. If one
     * tracker throws, the exception reaches the caller and the trackers after it never see that
     * event.
     */
    val trackers = ArrayList<AnalyticsTracker>()

    /** The action the user started before a purchase flow (e.g. "subscribe_to_read"); kept until the flow ends. */
    var pendingAction: String? = null

    init {
        // The set is copied here. Trackers later added to or removed from that set are not seen;
        // only addTracker changes who receives events.
        this.trackers.addAll(registeredTrackers)
    }

    /**
     * There is no duplicate check, so a tracker added twice receives every event twice. Never add
     * this composite to its own list: each forwarded call would reach itself again and recurse
     * without end. Calling this from a tracker callback during a forEach makes the ArrayList
     * iterator throw ConcurrentModificationException. The return value is that of ArrayList.add.
     */
    fun addTracker(tracker: AnalyticsTracker) = this.trackers.add(tracker)

    /** A title was added to the user's newspapers (favorites): the favorite-added event. */
    fun add(newspaper: Publication2) = trackCatalogOpen(newspaper)

    /** A title was taken off the user's newspapers (favorites): the favorite-removed event. */
    fun remove(newspaper: Publication2) = trackCatalogSelection(newspaper)

    /**
     * No state is kept here. A tracker appended later with addTracker misses earlier calls to
     * this, setPremiumState and registerTrackersProvider, so it has to be configured separately.
     */
    override fun setAnalyticsEnabled(enabled: Boolean) {
        trackers.forEach {
            it.setAnalyticsEnabled(enabled)
        }
    }

    override fun registerTrackersProvider(action: AnalyticsTracker.PermissionState) {
        trackers.forEach {
            it.registerTrackersProvider(action)
        }
    }

    override fun setPremiumState(premium: Boolean) {
        trackers.forEach {
            it.setPremiumState(premium)
        }
    }

    override fun trackSplash(activity: Activity?) {
        trackers.forEach {
            it.trackSplash(activity)
        }
    }

    override fun trackOnboardingStart() {
        trackers.forEach {
            it.trackOnboardingStart()
        }
    }

    override fun trackLogout() {
        trackers.forEach {
            it.trackLogout()
        }
    }

    override fun trackLoginScreen(activity: Activity?) {
        trackers.forEach {
            it.trackLoginScreen(activity)
        }
    }

    /** The authorization screen was opened from [activity]: every tracker records its login screen. */
    fun trackAuthorizationOpened(activity: Activity?) = trackLoginScreen(activity)

    override fun trackSignup() {
        trackers.forEach {
            it.trackSignup()
        }
    }

    /**
     * Consent goes to every tracker, not only those implementing the optional interfaces. Null
     * policyVersion and region are passed on unchanged.
     */
    override fun trackConsent(allowAnalytics: Boolean, policyVersion: String?, region: String?, flowType: AnalyticsTracker.OpenSource) {
        trackers.forEach {
            it.trackConsent(allowAnalytics, policyVersion, region, flowType)
        }
    }

    override fun trackDialog(activity: Activity?) {
        trackers.forEach {
            it.trackDialog(activity)
        }
    }

    override fun trackBackground() {
        trackers.forEach {
            it.trackBackground()
        }
    }

    override fun trackForeground() {
        trackers.forEach {
            it.trackForeground()
        }
    }

    override fun trackArticleView(activity: Activity?) {
        trackers.forEach {
            it.trackArticleView(activity)
        }
    }

    override fun trackRating(rating: Int) {
        trackers.forEach {
            it.trackRating(rating)
        }
    }

    override fun trackCheckout(context: Activity, newspaper: Issue) {
        trackers.forEach {
            it.trackCheckout(context, newspaper)
        }
    }

    override fun trackOfferResponse(card: AnalyticsTracker.PromoType, action: AnalyticsTracker.OfferAction, context: AnalyticsTracker.HomeTab) {
        trackers.forEach {
            it.trackOfferResponse(card, action, context)
        }
    }

    override fun trackItemPurchase(item: AnalyticsTracker.PurchaseItem?, catalogItem: Publication2?) {
        trackers.forEach {
            it.trackItemPurchase(item, catalogItem)
        }
    }

    override fun trackPurchaseStarted(activity: Activity?, newspaper: Issue) {
        trackers.forEach {
            it.trackPurchaseStarted(activity, newspaper)
        }
    }

    override fun trackRestore() {
        trackers.forEach {
            it.trackRestore()
        }
    }

    override fun trackPurchaseComplete(newspaper: Issue?) {
        trackers.forEach {
            it.trackPurchaseComplete(newspaper)
        }
    }

    override fun trackCartUpdate(newspaper: Issue?) {
        trackers.forEach {
            it.trackCartUpdate(newspaper)
        }
    }

    override fun trackSubscriptionPlan(planId: String?, billingCycle: String?, price: String?, currency: String?) {
        trackers.forEach {
            it.trackSubscriptionPlan(planId, billingCycle, price, currency)
        }
    }

    override fun trackCatalogOpen(catalogItem: Publication2?) {
        trackers.forEach {
            it.trackCatalogOpen(catalogItem)
        }
    }

    override fun trackSubscriptionUpdated(article: Article) {
        trackers.forEach {
            it.trackSubscriptionUpdated(article)
        }
    }

    override fun trackProductView(newspaper: Issue?) {
        trackers.forEach {
            it.trackProductView(newspaper)
        }
    }

    override fun trackSearch(query: String?) {
        trackers.forEach {
            it.trackSearch(query)
        }
    }

    /**
     * A search started from a list row: source names the screen (SearchSources.fromPage), kind the
     * row ("history" or "suggestion"), text the query. Every tracker gets the search; a history
     * term also counts as a history click for the search trackers.
     */
    fun logSearch(source: String, kind: String, text: String?) {
        logging.Log2.tag("CompositeAnalyticsTracker").info("search from $source ($kind)")
        trackSearch(text)
        if (kind == "history") {
            onSearchHistoryTermClick()
        }
    }

    /** An article's details were opened: an article content view. */
    fun onArticleOpened(activity: Activity?, article: Article) {
        trackContentView(AnalyticsTracker.ContentType.Article, article.title ?: "")
    }

    /** A popup screen was attached to its activity: a dialog view for every tracker. */
    fun register(activity: FragmentActivity) = trackDialog(activity)

    /**
     * A screen was attached in its plain (non-popup) form, e.g. the free-trial screen while days
     * are left: a screen view for every tracker instead of a dialog view.
     */
    fun unregister(activity: FragmentActivity) = trackScreenView(activity)

    /** Set once a filtered publication list has bound a publication (FilteredPublicationItem). */
    @Volatile
    var updated = false

    /** An article's read-later state was changed: a bookmark-changed event for every tracker. */
    fun updateArticle(article: Article) = trackSubscriptionUpdated(article)

    /** An article's collection selection was posted: a bookmark-changed event for every tracker. */
    fun cacheArticle(article: Article) = trackSubscriptionUpdated(article)

    /** A library item (publication) was shared: a share event. */
    fun onPublicationShared(activity: Activity?, publication: Publication2?) = trackShare(activity)

    /** An article was opened in the reader: as onArticleOpened. */
    fun trackArticleOpened(activity: Activity?, article: Article) = onArticleOpened(activity, article)

    /** The article list of an issue was opened in the reader: a screen view. */
    fun trackArticleList(activity: Activity?, publication: Publication2?) = trackScreenView(activity)

    /** An issue was opened in the text view (no article picked): a content view of the issue. */
    fun trackTextView(activity: Activity?, issue: Issue) {
        trackContentView(AnalyticsTracker.ContentType.Issue, issue.title ?: "")
    }

    /** The reader turned to another page of the issue: a content view of the issue. */
    fun trackPageChanged(issue: Issue) {
        trackContentView(AnalyticsTracker.ContentType.Issue, issue.title ?: "")
    }

    /** The comment form of an article was opened: a comment content view of that article. */
    fun onCommentInputOpened(activity: Activity?, article: Article?) {
        trackContentView(AnalyticsTracker.ContentType.Comment, article?.title ?: "")
    }

    /** A list entry was opened from the text view: navigation from its list position to the publication. */
    fun onListItemOpened(position: Int, cid: String?) {
        trackNavigation("list:$position", cid ?: "")
    }

    override fun trackContentView(content: AnalyticsTracker.ContentType, title: String) {
        trackers.forEach {
            it.trackContentView(content, title)
        }
    }

    override fun trackAdImpression(context: Activity, article: Article) {
        trackers.forEach {
            it.trackAdImpression(context, article)
        }
    }

    override fun trackPaywallShown(activity: Activity?) {
        trackers.forEach {
            it.trackPaywallShown(activity)
        }
    }

    override fun trackCatalogFilter(activity: Activity?, newspaper: Publication2) {
        trackers.forEach {
            it.trackCatalogFilter(activity, newspaper)
        }
    }

    override fun trackServiceUsage(method: String, service: Service) {
        trackers.forEach {
            it.trackServiceUsage(method, service)
        }
    }

    override fun trackError(code: String?, msg: String?) {
        trackers.forEach {
            it.trackError(code, msg)
        }
    }

    /**
     * A book download was refused because the account reached its downloading limit. There is no
     * tracker callback of its own for this, so every tracker gets it as an error event.
     */
    fun onBookDownloadingLimit() {
        trackers.forEach {
            it.trackError("book_downloading_limit", "Book downloading limit reached")
        }
    }

    override fun trackWidgetTap(activity: Activity?, widget: String?) {
        trackers.forEach {
            it.trackWidgetTap(activity, widget)
        }
    }

    override fun trackLinkOpen(context: Activity, term: String) {
        trackers.forEach {
            it.trackLinkOpen(context, term)
        }
    }

    override fun trackReset() {
        trackers.forEach {
            it.trackReset()
        }
    }

    override fun trackArticleRead(context: Activity, article: Article) {
        trackers.forEach {
            it.trackArticleRead(context, article)
        }
    }

    override fun trackPause() {
        trackers.forEach {
            it.trackPause()
        }
    }

    override fun trackResume() {
        trackers.forEach {
            it.trackResume()
        }
    }

    override fun trackStop() {
        trackers.forEach {
            it.trackStop()
        }
    }

    override fun trackCatalogSelection(catalogItem: Publication2?) {
        trackers.forEach {
            it.trackCatalogSelection(catalogItem)
        }
    }

    override fun trackCollection(activity: Activity?, collection: Collection?) {
        trackers.forEach {
            it.trackCollection(activity, collection)
        }
    }

    override fun trackNewSession() {
        trackers.forEach {
            it.trackNewSession()
        }
    }

    override fun trackCatalogItem(catalogItem: Publication2?, s: Boolean) {
        trackers.forEach {
            it.trackCatalogItem(catalogItem, s)
        }
    }

    override fun trackCatalogScreen(context: Activity, catalogItem: Publication2?) {
        trackers.forEach {
            it.trackCatalogScreen(context, catalogItem)
        }
    }

    override fun trackTransaction(transactionId: String?, paymentMethod: String?, cartTotal: Article?, orderTax: Article?, hasVoucherApplied: Boolean) {
        trackers.forEach {
            it.trackTransaction(transactionId, paymentMethod, cartTotal, orderTax, hasVoucherApplied)
        }
    }

    override fun trackSettingsOpen(activity: Activity?) {
        trackers.forEach {
            it.trackSettingsOpen(activity)
        }
    }

    override fun trackSourceVisit(context: Activity, url: String?, term: String) {
        trackers.forEach {
            it.trackSourceVisit(context, url, term)
        }
    }


    override fun trackAppOpen() {
        trackers.forEach {
            it.trackAppOpen()
        }
    }

    override fun trackSessionEnd() {
        trackers.forEach {
            it.trackSessionEnd()
        }
    }

    /** Content of the given type (e.g. a comment of the article with this slug) was shared. */
    fun logShare(content: AnalyticsTracker.ContentType, id: String?) = trackShare(null)

    override fun trackShare(activity: Activity?) {
        trackers.forEach {
            it.trackShare(activity)
        }
    }

    override fun trackNotification(activity: Activity?) {
        trackers.forEach {
            it.trackNotification(activity)
        }
    }

    override fun trackPushOpen(pushId: String?) {
        trackers.forEach {
            it.trackPushOpen(pushId)
        }
    }

    override fun trackScreenView(activity: Activity?) {
        trackers.forEach {
            it.trackScreenView(activity)
        }
    }

    /** The publication details pager moved to its issue-date page: a screen view of its own. */
    fun onIssueDatePageSelected(activity: Activity) = trackScreenView(activity)

    /** The publication details pager moved to its supplements or editions list: a screen view. */
    fun onIssueListPageSelected(activity: Activity) = trackScreenView(activity)

    /**
     * Trackers are flushed one by one in list order. If one throws, the trackers after it stay
     * unflushed.
     */
    override fun flushEvents() {
        trackers.forEach {
            it.flushEvents()
        }
    }

    /**
     * Amount and currency pass through untouched, so any conversion or rounding happens in each
     * tracker.
     */
    override fun trackRevenue(amount: Double, currency: String) {
        trackers.forEach {
            it.trackRevenue(amount, currency)
        }
    }

    override fun trackTabSelected(activity: Activity?, type: String?, contextName: AnalyticsTracker.ScreenSource) {
        trackers.forEach {
            it.trackTabSelected(activity, type, contextName)
        }
    }

    override fun trackBannerClick(activity: Activity?) {
        trackers.forEach {
            it.trackBannerClick(activity)
        }
    }

    override fun trackTopicSelected(copy: String) {
        trackers.forEach {
            it.trackTopicSelected(copy)
        }
    }

    /**
     * Only trackers that also implement SponsorTapListener are notified. Others are skipped
     * silently, and with none registered the call does nothing. filterIsInstance builds a fresh
     * list on every call, so a tracker added through addTracker is included from the next event
     * on.
     */
    override fun onSponsorWelcomeTap(position: Int, title: String) {
        trackers.filterIsInstance<SponsorTapListener>().forEach {
            it.onSponsorWelcomeTap(position, title)
        }
    }

    override fun onSponsorCarouselTap(activity: Activity?, position: Int, title: String) {
        trackers.filterIsInstance<SponsorTapListener>().forEach {
            it.onSponsorCarouselTap(activity, position, title)
        }
    }

    // Page requests are not forwarded to the registered trackers.
    fun onIssuePageRequested(
        type: MediaContent.MediaType,
        issueId: String?,
        issueDate: String,
        issueSlug: String,
        pageNumber: String
    ) {
    }

    /**
     * Filtering works as for sponsor taps, but against SearchEvents. A tracker that implements
     * only AnalyticsTracker never sees these search clicks, though it still receives trackSearch.
     */
    override fun onSearchBookSeeAllClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchBookSeeAllClick()
        }
    }

    override fun onSearchBookTabClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchBookTabClick()
        }
    }

    override fun onSearchBookClick(onboarding: Boolean) {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchBookClick(onboarding)
        }
    }

    override fun onSearchArticleSeeAllClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchArticleSeeAllClick()
        }
    }

    override fun onSearchArticleTabClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchArticleTabClick()
        }
    }

    override fun onSearchArticleClick(onboarding: Boolean) {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchArticleClick(onboarding)
        }
    }

    /**
     * Page and paywall reach only SearchEvents implementers and are passed on unchanged.
     */
    override fun onSearchArticleLoaded(page: Int, paywall: Boolean) {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchArticleLoaded(page, paywall)
        }
    }

    override fun onSearchInterestSeeAllClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchInterestSeeAllClick()
        }
    }

    override fun onSearchInterestTabClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchInterestTabClick()
        }
    }

    override fun onSearchInterestClick(onboarding: Boolean) {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchInterestClick(onboarding)
        }
    }

    override fun onSearchPublicationSeeAllClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchPublicationSeeAllClick()
        }
    }

    override fun onSearchPublicationTabClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchPublicationTabClick()
        }
    }

    override fun onSearchPublicationClick(onboarding: Boolean) {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchPublicationClick(onboarding)
        }
    }

    override fun onSearchHistoryTermClick() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchHistoryTermClick()
        }
    }

    override fun onSearchResults() {
        trackers.filterIsInstance<SearchEvents>().forEach {
            it.onSearchResults()
        }
    }

    /**
     * Refresh reaches only trackers implementing RefreshListener; the rest are skipped without
     * error.
     */
    override fun onRefresh() {
        trackers.filterIsInstance<RefreshListener>().forEach {
            it.onRefresh()
        }
    }

    override fun trackOrigin(origin: String?, referring_domain: String?, type: AnalyticsTracker.OpenSource?) {
        trackers.forEach {
            it.trackOrigin(origin, referring_domain, type)
        }
    }

    override fun trackNavigation(from: String, to: String) {
        trackers.forEach {
            it.trackNavigation(from, to)
        }
    }

    override fun trackDeepLink(url: String?) {
        trackers.forEach {
            it.trackDeepLink(url)
        }
    }

    override fun trackFeatureToggle(feature: String?, enabled: Boolean) {
        trackers.forEach {
            it.trackFeatureToggle(feature, enabled)
        }
    }

    /**
     * The home screen runs with the publications RSS feed (the build's news feed type); every
     * tracker is told that the feature is on.
     */
    fun loadRssFeed() = trackFeatureToggle("rss_feed", true)

    /** The list of other issues of a publication was opened from the home screen. */
    fun trackIssuesOpened(activity: Activity?) = trackScreenView(activity)

    /** Turns analytics on or off for every tracker (the settings opt-out). */
    fun setEnabled(enabled: Boolean) = setAnalyticsEnabled(enabled)

    /** A store purchase went through (the product is reported apart through trackItemPurchase). */
    fun trackPurchase() {
        trackers.forEach {
            it.trackPurchaseComplete(null)
        }
    }

    /** A purchase that includes a monthly subscription went through. */
    fun trackMonthlyPurchase() {
        trackers.forEach {
            it.trackNavigation("purchase", "monthly")
            it.trackPurchaseComplete(null)
        }
    }

    /** A purchase without a monthly subscription (single issue or other plan) went through. */
    fun trackOtherPurchase() {
        trackers.forEach {
            it.trackNavigation("purchase", "other")
            it.trackPurchaseComplete(null)
        }
    }

    /** An issue is in the library in full (downloaded); it is reported as obtained. */
    fun saveIssue(issue: Issue) {
        trackers.forEach {
            it.trackPurchaseComplete(issue)
        }
    }
}
