package analytics3;

import io.reactivex.Flowable;
import android.app.Activity;

import access.UserSubscription;

import app.analytics3.AnalyticsTracker;
import app.analytics3.SponsorTapListener;

import bus.EventBus;

import c9.c0_2;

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

/**
 * Sends user identity and article page views to Compass. Only the constructor, identifyUser,
 * trackTransaction and trackReset do anything; every other callback has an empty body.
 */
public final class CompassArticleTracker implements AnalyticsTracker, SponsorTapListener {
    public final AppConfig settings;
    public final hd.a_2 compass;

    /**
     * Identity is sent once here and again on each ServicePair or UserSubscriptionLoaded event, so
     * Compass follows account and subscription changes without callers doing anything.
     */
    public CompassArticleTracker(ServiceManager content, AppConfig settings) {
        this.settings = settings;
        this.compass = hd.a_2.a_6;
        Service defaultService = content.getDefault();
        // With no default service nothing is sent yet; the first event supplies the identity.
        if (defaultService != null) {
            identifyUser(defaultService);
        }
        // The ServicePair stream is wrapped with UserAccessSelector, which keys each event by its
        // first service's dirty flag.
        Flowable fetchedUserInfo = new oq.k_2<>(EventBus.instance.observe(ServicePair.class),
                new KeySelectorAdapter(UserAccessSelector.INSTANCE, 0));
        final class OnServiceChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                ServicePair it = (ServicePair) o1;
                // Only the first service of the pair is identified.
                CompassArticleTracker.this.identifyUser(it.first);
                return Unit.INSTANCE;
            }

            public OnServiceChanged() {
                super(1);
            }
        }
        fetchedUserInfo.subscribe(new LambdaConsumerAdapter(new OnServiceChanged(), 0));

        // Same pattern for loaded subscriptions, keyed by BundleSelector on the event's service
        // dirty flag.
        Flowable subscriptionChanges = new oq.k_2<>(EventBus.instance.observe(UserSubscriptionLoaded.class),
                new SelectorAdapter(BundleSelector.INSTANCE, 0));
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
        // The id is the internal reference number when the build asks for it, otherwise
        // lastSyncTime as text. A null reference number also falls back to lastSyncTime, so userId
        // is never null after this check.
        String userId = settings.oemBuildParams.useInternalRefNumber ? that.getInternalRefNumber() : String.valueOf(that.lastSyncTime);
        if (userId == null) {
            userId = String.valueOf(that.lastSyncTime);
        }
        final bd.c_2 mode;
        UserSubscription subscription = that.subscription;
        // areEqual is null-safe: a missing subscription or product id compares unequal and falls
        // through to the account check. Only the exact product id "User_access_4_bundle" selects
        // the b_2(4) mode. Otherwise a non-device account gets c_3.b and a device account gets
        // a_2.b.
        if (Intrinsics.areEqual(subscription != null ? subscription.productId : null, "User_access_4_bundle")) {
            mode = new bd.c_2.b_2(4);
        } else if (!that.isDeviceAccount()) {
            mode = bd.c_2.c_3.b;
        } else {
            mode = bd.c_2.a_2.b;
        }
        compass.d(mode);
        compass.c(userId);
    }

    // Starts a new Compass page for the article's URL.
    @Override
    public final void trackTransaction(String referrerUrl, String referrerPackageName, Article newspaperInfo, Article pageDescription, boolean canShare) {
        hd.a_2 tracking = compass;
        // The display title is appended unencoded: with baseUrl "base" and title "Today" the page
        // URL is "base/article/Today". This runs before the init check, so a null article throws
        // NullPointerException first.
        String articleUrl = settings.oemBuildParams.baseUrl + "/article/" + newspaperInfo.getDisplayTitle();
        // Compass must already be initialized. If not, this throws IllegalStateException before
        // any page state is touched.
        if (!tracking.a()) {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called");
        }
        ed.a_2 session = tracking.b();
        bd.a_2 newPage = new bd.a_2(articleUrl);
        // The outgoing page has to be read before session.d is overwritten, because its a_6
        // becomes session.e. On the first article previousPage is null and session.e keeps
        // whatever it held.
        bd.a_2 previousPage = session.d;
        if (previousPage != null) {
            session.e = previousPage.a_6;
        }
        session.d = newPage;
        // b() is called again, so g is cleared on whatever session it returns now.
        tracking.b().g.clear();
        cd.b_2 value = (cd.b_2) hd.a_2.b_4.getValue();
        // The cd.b_2 from b_4 is reused for every article, so h is cleared and f is replaced with
        // a record for this URL before the cd.a_2 job is launched on e.
        value.h = null;
        androidx.lifecycle.o_2.k.g.a(value);
        value.f = new cd.c_2(articleUrl, 0, null, b1.o_2.g(), 0L);
        c0_2.l(value.e, null, null, new cd.a_2(value, null), 3);
        id.a_2 registry = id.a_2.a_6;
        ((cd.d_2) id.a_2.b.getValue()).a_6.clear();
    }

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
        // This is the only lifecycle callback forwarded to Compass.
        compass.e();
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
