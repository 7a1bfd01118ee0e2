/*
 * Sends a few Spoor events through the inner SpoorSession and keeps the identifiers on
 * ApiClient.instance in step with the current account. On construction, and again on every
 * ServicePair and AccountSettingUpdate bus event, initIdentifiers writes a device UUID and the
 * default service's reference number. Of the AnalyticsTracker callbacks, only trackWidgetTap,
 * trackCartUpdate and trackTransaction act; each calls send with a fixed type and, for articles,
 * an id. The rest are empty. send runs each post on the io scheduler and neither returns nor
 * throws its outcome.
 */
package analytics3;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import app.analytics3.AnalyticsTracker;

import bus.EventBus;

import app.authorization.collect.SafeConsumer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.config.DeviceIdentifier;

import details.ZipCallback;

import app.events.AccountSettingUpdate;
import app.events.ServicePair;

import app.issue.Article;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import app.issue2.Issue;

import app.account.userinfo.FunctionConsumer;

/**
 * The lint check is suppressed because the Disposables returned by the bus subscriptions and by
 * each send are not stored.
 */
@SuppressLint("CheckResult")
public final class SpoorTracker implements AnalyticsTracker {
    /**
     * Source of deviceId, which initIdentifiers turns into the UUID it writes.
     */
    public final DeviceIdentifier readerSettings;
    /**
     * Supplies the default Service whose internal reference number initIdentifiers writes.
     */
    public final ServiceManager serviceProvider;
    /**
     * One session per tracker; as an inner class it reads readerSettings and serviceProvider
     * through SpoorTracker.this.
     */
    public final SpoorSession session;

    public SpoorTracker(Context context, DeviceIdentifier readerSettings, ServiceManager serviceProvider) {
        this.readerSettings = readerSettings;
        this.serviceProvider = serviceProvider;
        // Identifiers are set before any subscription, so they exist even if no bus event arrives.
        // initIdentifiers throws RuntimeException when ApiClient.instance is null, so ApiClient
        // must be set up before this constructor runs.
        this.session = new SpoorSession();
        this.session.initIdentifiers();
        // The event value is ignored; any ServicePair recomputes both identifiers from
        // readerSettings and the current default service.
        final class OnServiceChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                SpoorTracker.this.session.initIdentifiers();
                return Unit.INSTANCE;
            }

            public OnServiceChanged() {
                super(1);
            }
        }
        // No distinctUntilChanged is applied here, so every ServicePair emission re-runs
        // initIdentifiers, even one with the same values as the last.
        EventBus.instance.observe(ServicePair.class).subscribe(new FunctionConsumer(new OnServiceChanged(), 1));
        // Same recompute for account setting updates; like OnServiceChanged, it never reads the
        // event's content.
        final class OnAccountSettingUpdated extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                SpoorTracker.this.session.initIdentifiers();
                return Unit.INSTANCE;
            }

            public OnAccountSettingUpdated() {
                super(1);
            }
        }
        EventBus.instance.observe(AccountSettingUpdate.class).subscribe(new SafeConsumer(new OnAccountSettingUpdated(), 3));
    }

    @Override
    public final void trackScreenView(Activity referrerName) {
    }

    @Override
    public final void trackTabSelected(Activity publication, String name, AnalyticsTracker.ScreenSource contextName) {
    }

    @Override
    public final void trackAppOpen() {
    }

    @Override
    public final void trackSessionEnd() {
    }

    @Override
    public final void trackArticleView(Activity description) {
    }

    @Override
    public final void trackArticleRead(Activity context, Article article) {
    }

    @Override
    public final void trackPaywallShown(Activity referrerActivity) {
    }

    @Override
    public final void trackRating(int value) {
    }

    @Override
    public final void trackSearch(String query) {
    }

    @Override
    public final void trackLoginScreen(Activity referrerActivity) {
    }

    @Override
    public final void trackCatalogScreen(Activity context, Publication2 publication) {
    }

    @Override
    public final void trackCatalogFilter(Activity referrerActivity, Publication2 newspaper) {
    }

    @Override
    public final void trackNotification(Activity referrerActivity) {
    }

    @Override
    public final void trackSplash(Activity referrerActivity) {
    }

    @Override
    public final void trackWidgetTap(Activity referrerActivity, String url) {
        // Widget taps are reported as type "catalog" with no page id; the url argument is not
        // sent.
        this.session.send("catalog", null);
    }

    @Override
    public final void registerTrackersProvider(AnalyticsTracker.PermissionState action) {
    }

    @Override
    public final void setAnalyticsEnabled(boolean referrerUrl) {
    }

    @Override
    public final void setPremiumState(boolean referrerName) {
    }

    @Override
    public final void trackLogout() {
    }

    @Override
    public final void trackReset() {
    }

    @Override
    public final void trackSignup() {
    }

    @Override
    public final void trackRestore() {
    }

    @Override
    public final void trackProductView(Issue referrer) {
    }

    @Override
    public final void trackPurchaseStarted(Activity referrerActivity, Issue newspaper) {
    }

    @Override
    public final void trackSubscriptionUpdated(Article article) {
    }

    @Override
    public final void trackCheckout(Activity context, Issue newspaper) {
    }

    @Override
    public final void trackRevenue(double value, String currency) {
    }

    @Override
    public final void trackBackground() {
    }

    @Override
    public final void trackForeground() {
    }

    @Override
    public final void trackPause() {
    }

    @Override
    public final void trackStop() {
    }

    @Override
    public final void trackCartUpdate(Issue issue) {
        // Cart updates send type "replica" with no page id; the issue argument is not read.
        this.session.send("replica", null);
    }

    @Override
    public final void trackShare(Activity referrerName) {
    }

    @Override
    public final void trackOnboardingStart() {
    }

    @Override
    public final void trackConsent(boolean isAccepted, String url, String iconUrl, AnalyticsTracker.OpenSource flowType) {
    }

    @Override
    public final void trackFeatureToggle(String url, boolean isEnabled) {
    }

    @Override
    public final void trackSubscriptionPlan(String title, String fileName, String url, String date) {
    }

    @Override
    public final void trackAdImpression(Activity context, Article article) {
    }

    @Override
    public final void trackLinkOpen(Activity context, String term) {
    }

    @Override
    public final void trackPushOpen(String fieldName) {
    }

    @Override
    public final void trackDeepLink(String uri) {
    }

    @Override
    public final void trackCatalogOpen(Publication2 publicationId) {
    }

    @Override
    public final void trackOrigin(String downloadID, String articleID, AnalyticsTracker.OpenSource type) {
    }

    @Override
    public final void trackOfferResponse(AnalyticsTracker.PromoType card, AnalyticsTracker.OfferAction action, AnalyticsTracker.HomeTab context) {
    }

    @Override
    public final void trackItemPurchase(AnalyticsTracker.PurchaseItem noTracks, Publication2 publication) {
    }

    @Override
    public final void trackNavigation(String from, String to) {
    }

    @Override
    public final void trackSettingsOpen(Activity referrerActivity) {
    }

    @Override
    public final void trackError(String downloadID, String articleID) {
    }

    @Override
    public final void trackContentView(AnalyticsTracker.ContentType content, String title) {
    }

    @Override
    public final void trackCollection(Activity referrerActivity, Collection collection) {
    }

    @Override
    public final void trackNewSession() {
    }

    @Override
    public final void trackResume() {
    }

    /**
     * A null third argument makes getId throw NullPointerException in the caller's thread before
     * anything is sent.
     */
    @Override
    public final void trackTransaction(String referrerPackageName, String date, Article premiumId, Article id, boolean isEnabled) {
        // The label is the id of the third argument, the article shown.
        this.session.send("article", premiumId.getId());
    }

    @Override
    public final void trackPurchaseComplete(Issue issue) {
    }

    @Override
    public final void trackTopicSelected(String copy) {
    }

    @Override
    public final void trackDialog(Activity publication) {
    }

    @Override
    public final void trackServiceUsage(String method, Service service) {
    }

    @Override
    public final void trackCatalogItem(Publication2 publication, boolean isEnabled) {
    }

    @Override
    public final void trackBannerClick(Activity publication) {
    }

    @Override
    public final void trackCatalogSelection(Publication2 descriptions) {
    }

    @Override
    public final void trackSourceVisit(Activity context, String the, String term) {
    }

    /**
     * Nothing is buffered by this class, since send dispatches each event as soon as it is called.
     */
    @Override
    public final void flushEvents() {
    }

    /**
     * Holds no fields of its own; it posts events and writes identifiers onto ApiClient.instance.
     */
    public final class SpoorSession {

        /**
         * pageId may be null, as the widget and cart callers pass it; type and pageId go unchanged
         * to SpoorPostTask.
         */
        public final void send(String type, String pageId) {
            // Fire-and-forget: the result goes to IgnoreResult and any error goes to LogError, so
            // a failed send never reaches the caller. The work is subscribed on Schedulers.io().
            Single subscribeOn = Single.fromCallable(new SpoorPostTask(type, pageId)).subscribeOn(Schedulers.io());
            // The success value goes to a ZipCallback of kind 1 built around IgnoreResult, whose
            // invoke discards its argument.
            IgnoreResult ignoreResult = IgnoreResult.INSTANCE;
            ZipCallback consumer = new ZipCallback(ignoreResult, 1);
            LogError logError = LogError.INSTANCE;
            // ConsumerAdapter2 with kind 0 calls function.invoke directly, so each error reaches
            // LogError and is logged at debug level.
            subscribeOn.subscribe(new ConsumerSingleObserver<>(consumer, new ConsumerAdapter2(logError, 0)));
        }

        // Hands Spoor a stable device UUID and the default service's reference number.
        public final void initIdentifiers() {
            String internalRefNumber;
            app.network.ApiClient apiClient = app.network.ApiClient.instance;
            // A null ApiClient.instance falls through to the RuntimeException below, which can
            // then surface from the constructor or from a bus callback.
            if (apiClient != null) {
                String deviceId = SpoorTracker.this.readerSettings.deviceId;
                // A name-based UUID means the same deviceId always yields the same UUID string. A
                // null deviceId leaves bytes null, and the UUID sent is then null.
                byte[] bytes = deviceId != null ? deviceId.getBytes(Charsets.UTF_8) : null;
                // nameUUIDFromBytes builds a type 3, MD5-based UUID from the UTF-8 bytes, so the
                // result depends only on the deviceId text.
                UUID nameUUIDFromBytes = bytes != null ? UUID.nameUUIDFromBytes(bytes) : null;
                String uuid = nameUUIDFromBytes != null ? nameUUIDFromBytes.toString() : null;
                // Read fresh on each call, so a change of default service is picked up; with no
                // default service, eventContext is set to null.
                Service service = SpoorTracker.this.serviceProvider.getDefault();
                if (service != null) {
                    internalRefNumber = service.getInternalRefNumber();
                } else {
                    internalRefNumber = null;
                }
                // Both fields are overwritten together on every call, so a reference number from
                // an earlier account never stays beside a new UUID.
                apiClient.authToken = uuid;
                apiClient.eventContext = internalRefNumber;
                return;
            }
            throw new RuntimeException("Spoor is not initialized");
        }
    }
}
