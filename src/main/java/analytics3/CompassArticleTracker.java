/*
 * Feeds the user's identity and article page views to the CompassTracker singleton. The
 * constructor identifies the default service at once. It then subscribes to two EventBus streams,
 * ServicePair and UserSubscriptionLoaded, each passed through distinctUntilChanged keyed on a
 * dirty value, and every emission that gets through calls identifyUser again. identifyUser derives
 * a user id and an access mode from a Service and gives both to Compass. trackTransaction opens a
 * new Compass page for each article and trackReset resets the tracker; every other
 * AnalyticsTracker and SponsorTapListener callback has an empty body.
 */
package analytics3;

import io.reactivex.Flowable;
import android.app.Activity;

import app.access.SubscriptionState;

import app.analytics3.AnalyticsTracker;
import app.analytics3.SponsorTapListener;

import bus.EventBus;

import compass.CompassTracker;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.config.AppConfig;

import app.account.details.ForwardingConsumerB;

import app.events.ServicePair;
import app.events.UserSubscriptionLoaded;

import app.issue.Article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.issue2.Issue;

public final class CompassArticleTracker implements AnalyticsTracker, SponsorTapListener {
    /**
     * Read on each identifyUser and trackTransaction call for oemBuildParams, which picks the
     * source of the user id and supplies the article base URL.
     */
    public final AppConfig settings;
    /**
     * Always CompassTracker.INSTANCE, so page and user state live in that shared singleton rather
     * than in this object.
     */
    public final CompassTracker compass;

    public CompassArticleTracker(ServiceManager content, AppConfig settings) {
        this.settings = settings;
        this.compass = CompassTracker.INSTANCE;
        // settings and compass are assigned first because identifyUser reads both. A null default
        // service skips the first identify and leaves it to the bus events.
        Service defaultService = content.getDefault();
        if (defaultService != null) {
            identifyUser(defaultService);
        }
        // ServicePair events pass only when first.dirty, taken by UserAccessSelector, differs from
        // the previous event's value, so repeated pairs with the same key do not re-identify the
        // user.
        Flowable fetchedUserInfo = EventBus.instance.observe(ServicePair.class).distinctUntilChanged(
                new KeySelectorAdapter(UserAccessSelector.INSTANCE, 0));
        // Re-identifies with the pair's first service; the pair's other element is not read.
        final class OnServiceChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                ServicePair it = (ServicePair) o1;
                CompassArticleTracker.this.identifyUser(it.first);
                return Unit.INSTANCE;
            }

            public OnServiceChanged() {
                super(1);
            }
        }
        // No observeOn is applied, so OnServiceChanged runs on whatever thread the bus emits on.
        fetchedUserInfo.subscribe(new LambdaConsumerAdapter(new OnServiceChanged(), 0));

        // Same pattern for subscription loads, keyed on service.dirty through BundleSelector, so
        // identifyUser re-runs with the event's service only when that key changes.
        Flowable subscriptionChanges = EventBus.instance.observe(UserSubscriptionLoaded.class).distinctUntilChanged(
                new SelectorAdapter(BundleSelector.INSTANCE, 0));
        // Its only effect is identifyUser on bundleChange.service; the Unit result is ignored by
        // the consumer wrapper's contract of Function1.
        final class OnSubscriptionLoaded extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                UserSubscriptionLoaded bundleChange = (UserSubscriptionLoaded) o1;
                CompassArticleTracker.this.identifyUser(bundleChange.service);
                Unit unit = Unit.INSTANCE;
                return unit;
            }

            public OnSubscriptionLoaded() {
                super(1);
            }
        }
        subscriptionChanges.subscribe(new ForwardingConsumerB(new OnSubscriptionLoaded(), 2));
    }

    // Reports the user's access level and id to Compass.
    public final void identifyUser(Service that) {
        // With useInternalRefNumber set, the id is the service's internal reference number;
        // otherwise it is lastSyncTime as text, e.g. lastSyncTime 42 gives "42".
        String userId = settings.oemBuildParams.useInternalRefNumber ? that.getInternalRefNumber() : String.valueOf(that.lastSyncTime);
        // Only the internal reference number can be null here, since String.valueOf never returns
        // null. A null falls back to the lastSyncTime text, so setUser never gets a null id.
        if (userId == null) {
            userId = String.valueOf(that.lastSyncTime);
        }
        final bd.c_2 mode;
        SubscriptionState subscription = that.subscription;
        // Intrinsics.areEqual is null-safe, so a missing subscription or productId simply fails to
        // match and falls through to the device-account check. The bundle product is tested first,
        // so it wins even for a device account.
        if (Intrinsics.areEqual(subscription != null ? subscription.productId : null, "User_access_4_bundle")) {
            mode = new bd.c_2.b_2(4);
        } else if (!that.isDeviceAccount()) {
            mode = bd.c_2.c_3.b;
        } else {
            mode = bd.c_2.a_2.b;
        }
        // The mode goes to trackEvent before setUser is called with the new id, on every identify,
        // including repeats with unchanged values.
        compass.trackEvent(mode);
        compass.setUser(userId);
    }

    // Starts a new Compass page for the article's URL.
    @Override
    public final void trackTransaction(String referrerUrl, String referrerPackageName, Article newspaperInfo, Article pageDescription, boolean canShare) {
        CompassTracker tracking = compass;
        // The URL is built before the initialization check, e.g. baseUrl "B" and display title "T"
        // give "B/article/T". Only newspaperInfo is read; the other four arguments are ignored.
        String articleUrl = settings.oemBuildParams.baseUrl + "/article/" + newspaperInfo.getDisplayTitle();
        // An uninitialized tracker makes this throw IllegalStateException to the caller instead of
        // silently dropping the page.
        if (!tracking.isInitialized()) {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called");
        }
        // The page bookkeeping (current and previous page, the old page's events, a fresh
        // session on the lifecycle effect) is done by the tracker itself.
        tracking.trackNewPage(articleUrl);
    }

    /**
     * Every callback from here to the end of the class is empty except trackReset, so Compass
     * hears only about identity, article pages and resets.
     */
    @Override
    public final void trackAppOpen() {

    }

    @Override
    public final void trackArticleView(Activity pdfUrl) {

    }

    @Override
    public final void trackArticleRead(Activity context, Article article) {

    }

    @Override
    public final void trackCatalogOpen(Publication2 pdfUrl) {

    }

    @Override
    public final void trackBannerClick(Activity item) {

    }

    @Override
    public final void trackContentView(ContentType content, String title) {

    }

    @Override
    public final void trackSearch(String searchTerm) {

    }

    @Override
    public final void trackNavigation(String from, String to) {

    }

    @Override
    public final void trackCollection(Activity searchTerm, Collection collection) {

    }

    @Override
    public final void trackCatalogSelection(Publication2 descriptions) {

    }

    @Override
    public final void trackPushOpen(String pdfUrl) {

    }

    @Override
    public final void trackDeepLink(String pdfUrl) {

    }

    @Override
    public final void trackShare(Activity item) {

    }

    @Override
    public final void trackSignup() {

    }

    @Override
    public final void trackLogout() {

    }

    @Override
    public final void trackSubscriptionPlan(String fieldName, String sku, String type, String servicePackId) {

    }

    @Override
    public final void trackOfferResponse(PromoType card, OfferAction action, HomeTab context) {

    }

    @Override
    public final void trackPurchaseStarted(Activity descriptions, Issue newspaper) {

    }

    @Override
    public final void trackRevenue(double newspaperInfo, String currency) {

    }

    @Override
    public final void flushEvents() {

    }

    @Override
    public final void trackServiceUsage(String method, Service service) {

    }

    @Override
    public final void registerTrackersProvider(PermissionState action) {

    }

    @Override
    public final void trackCheckout(Activity context, Issue newspaper) {

    }

    @Override
    public final void trackItemPurchase(PurchaseItem pdfUrl, Publication2 deviceType) {

    }

    @Override
    public final void trackWidgetTap(Activity pdfUrl, String source) {

    }

    @Override
    public final void setAnalyticsEnabled(boolean id) {

    }

    @Override
    public final void trackOnboardingStart() {

    }

    @Override
    public final void trackNotification(Activity referrerActivity) {

    }

    @Override
    public final void trackSplash(Activity pdfUrl) {

    }

    @Override
    public final void trackForeground() {

    }

    @Override
    public final void trackError(String premiumId, String description) {

    }

    @Override
    public final void trackPurchaseComplete(Issue publicationIssue) {

    }

    @Override
    public final void trackConsent(boolean id, String grantedVendors, String deniedVendors, OpenSource flowType) {

    }

    @Override
    public final void trackRestore() {

    }

    @Override
    public final void trackSubscriptionUpdated(Article article) {

    }

    @Override
    public final void trackCatalogScreen(Activity context, Publication2 referrerUrl) {

    }

    @Override
    public final void trackStop() {

    }

    @Override
    public final void trackCatalogFilter(Activity pdfUrl, Publication2 newspaper) {

    }

    @Override
    public final void trackRating(int action) {

    }

    @Override
    public final void setPremiumState(boolean item) {

    }

    @Override
    public final void trackReset() {
        // Resets the shared Compass singleton; nothing here re-sends the user id or mode, which
        // comes back with the next identifyUser call.
        compass.reset();
    }

    @Override
    public final void trackLoginScreen(Activity premiumId) {

    }

    @Override
    public final void trackScreenView(Activity searchTerm) {

    }

    @Override
    public final void trackCatalogItem(Publication2 publication, boolean enabled) {

    }

    @Override
    public final void onSponsorCarouselTap(Activity pdfUrl, int id, String title) {

    }

    @Override
    public final void onSponsorWelcomeTap(int i, String title) {

    }

    @Override
    public final void trackSourceVisit(Activity context, String pdfUrl, String term) {

    }

    @Override
    public final void trackTabSelected(Activity descriptions, String windowTitle, ScreenSource contextName) {

    }

    @Override
    public final void trackNewSession() {

    }

    @Override
    public final void trackSettingsOpen(Activity id) {

    }

    @Override
    public final void trackResume() {

    }

    @Override
    public final void trackTopicSelected(String copy) {

    }

    @Override
    public final void trackOrigin(String newspaperInfo, String fieldName, OpenSource description) {

    }

    @Override
    public final void trackAdImpression(Activity context, Article article) {

    }

    @Override
    public final void trackPause() {

    }

    @Override
    public final void trackProductView(Issue newspaperInfo) {

    }

    @Override
    public final void trackDialog(Activity referrerActivity) {

    }

    @Override
    public final void trackBackground() {

    }

    @Override
    public final void trackPaywallShown(Activity item) {

    }

    @Override
    public final void trackFeatureToggle(String feature, boolean enabled) {

    }

    @Override
    public final void trackLinkOpen(Activity context, String term) {

    }

    @Override
    public final void trackCartUpdate(Issue publicationIssue) {

    }

    @Override
    public final void trackSessionEnd() {

    }
}
