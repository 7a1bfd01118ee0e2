/*
 * Sends screen views and events for reading-related analytics through the tracker built in the
 * constructor, and leaves most interface callbacks as no-ops or parameter null checks. Callbacks
 * that report something turn their arguments into a path for sendScreen, or call trackEvent; those
 * two build a fresh hit and pass it to sendView or sendEvent. Both senders can defer the hit until
 * the current service's subscription has been fetched. They then add the service key hash, the
 * subscription key and country, and the sponsored status values before handing the hit to the
 * tracker. When tracker is null, sendScreen and trackEvent return without building anything.
 */
package analytics3;

import io.reactivex.Maybe;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import app.session.AppSession;
import common.StringBuilders;
import app.access.SubscriptionState;
import app.analytics3.AnalyticsTracker;
import app.authorization.collect.RetryConsumer;
import app.authorization.collect.ViewRetryConsumer;
import app.catalog6.SubscriptionApi;
import app.config.AppConfig;
import app.mirovik.MiroVik;
import app.issue.Article;
import app.issue.Page;
import app.issue.TextBlock;
import app.issue2.Issue;
import com.google.android.gms.internal.gtm.zzbx;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import hotspot.HotspotManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ReadingAnalyticsTracker implements AnalyticsTracker {
    /**
     * Read on every send through its currentStatus; when that status reports sponsored, its id and
     * industry go on the hit.
     */
    public final HotspotManager viewState;
    /**
     * Supplies serviceKeysHash, which goes on each hit at index 1 when it is not null.
     */
    public final ServiceManager settings;
    /**
     * Stays null when analytics is off in config, the web id is empty, or setup threw; sendScreen
     * and trackEvent check it before doing any work.
     */
    public t7.f_2 tracker;

    @Override
    public final void trackSubscriptionPlan(String title, String description, String periodName, String str4) {
    }

    @Override
    public final void trackCatalogItem(Publication2 item, boolean isSelected) {
    }

    @Override
    public final void trackRevenue(double amount, String currency) {
        // Reports nothing; the check throws if currency is null.
        Intrinsics.checkNotNullParameter(currency, "currency");
    }

    /**
     * Completes a view hit and passes it to the tracker. With isInitialRequest false and a current
     * service whose subscription is still null, it first fetches the subscription and returns. The
     * resend passes true, so the wait happens at most once per hit, even if the subscription is
     * still null by then.
     */
    @SuppressLint("CheckResult")
    public final void sendView(t7.d_2 hitBuilders, boolean isInitialRequest) {
        Service s = AppSession.getService();
        if (!isInitialRequest && s != null && s.subscription == null) {
            // Wait for the subscription status, then send again.
            Maybe wrapped = SubscriptionApi.fetchSubscription(s);
            // onErrorComplete turns a failed fetch into an empty completion, which reaches only
            // the empty action, so the view is dropped rather than resent or thrown.
            Maybe single = wrapped.onErrorComplete();

            final class ServiceReadyViewRetryAction extends Lambda implements Function1 {
                public ServiceReadyViewRetryAction() {
                    super(1);
                }

                public final Object invoke(Object obj) {
                    // Passing true skips the wait branch, so a subscription that stays null cannot
                    // start another fetch.
                    sendView(hitBuilders, true);
                    return Unit.INSTANCE;
                }
            }
            // The observer below hands a successful fetch result to this consumer, which holds the
            // resend action.
            ViewRetryConsumer consumer = new ViewRetryConsumer(new ServiceReadyViewRetryAction(), 3);
            io.reactivex.functions.Consumer onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
            single.subscribe(new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(consumer, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION));
            // Returning here keeps the hit from going out without subscription data; the resend
            // adds it.
            return;
        }
        // A null hash leaves index 1 unset rather than writing an empty value.
        String hash = settings.serviceKeysHash;
        if (hash != null) {
            hitBuilders.c(1, hash);
        }
        Service s2 = AppSession.getService();
        if ((s2 != null ? s2.subscription : null) != null) {
            SubscriptionState subStatus = s2.subscription;
            if (subStatus != null) {
                // Index 4 takes the key from buildIssueKey; index 5 takes the country only when it
                // is known.
                hitBuilders.c(4, buildIssueKey(subStatus));
                String country = subStatus.getCountry();
                if (country != null) {
                    hitBuilders.c(5, country);
                }
            } else {
                Timber.Forest logger = Timber.Forest;
                logger.tag("GA");
                logger.e("Status is null");
            }
        }

        // This local shadows the field of the same name; currentStatus is read fresh for every
        // hit.
        MiroVik viewState = this.viewState.currentStatus;
        if (viewState.isSponsored()) {
            hitBuilders.c(2, viewState.id);
            hitBuilders.c(3, viewState.industry);
        }

        // Read once into a local so the null check and the call use the same reference.
        t7.f_2 t = this.tracker;
        if (t != null) {
            t.b(hitBuilders.a());
        }
    }

    @Override
    public final void trackSubscriptionUpdated(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    @Override
    public final void trackPaywallShown(Activity activity) {
        sendScreen("screen_explore_supplement_screen");
    }

    /**
     * Sends a page view for the issue's scale value and a Page event labelled with it. The title
     * only picks the path shape and is never written into it. Scale 5 with title Sport gives
     * /paperapp/read/section//page/5; an empty or null title gives /paperapp/read/page/5. A null
     * issue gives /paperapp/read/page/null, and the event label is then "null".
     */
    @Override
    public final void trackCartUpdate(Issue issue) {
        String str;
        Integer valueOf = issue != null ? issue.scale : null;
        if (issue != null) {
            str = issue.getTitle();
        } else {
            str = null;
        }
        String sectionName = str;
        boolean noSectionTitle = true;
        if (sectionName != null && sectionName.length() != 0) {
            noSectionTitle = false;
        }
        sendScreen("/paperapp/read/" + (!noSectionTitle ? "section//" : "") + "page/" + valueOf);
        trackEvent("Page", String.valueOf(valueOf));
    }

    @Override
    public final void trackLoginScreen(Activity context) {
        sendScreen("screen_explore_publication_details");
    }

    @Override
    public final void trackNewSession() {
    }

    @Override
    public final void trackServiceUsage(String action, Service service) {
        // Both arguments must be non-null, but only action reaches the path: "password" gives
        // /paperapp/authorize/password.
        Intrinsics.checkNotNullParameter(action, "method");
        Intrinsics.checkNotNullParameter(service, "service");
        sendScreen("/paperapp/authorize/" + action);
    }

    @Override
    public final void trackCatalogFilter(Activity activity, Publication2 publication) {
        Intrinsics.checkNotNullParameter(publication, "newspaper");
        sendScreen("/paperapp/order/" + publication.getDisplayCid());
    }

    @Override
    public final void registerTrackersProvider(PermissionState screenProvider) {
        Intrinsics.checkNotNullParameter(screenProvider, "action");
    }

    /**
     * Sends one screen view and one event per call. With a publication behind the article, the
     * path holds the page number, the section when it is not blank, and the first non-empty text
     * block. Without a publication, a feed path is sent and also becomes the event label.
     */
    @Override
    public final void trackAdImpression(Activity activity, Article article) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(article, "article");
        app.issue.Issue issueInfo = article.issueInfo;
        Issue currentIssue = issueInfo != null ? issueInfo.getPublication() : null;

        // Fetched before the branch because both paths append it; string concatenation writes a
        // null result as "null".
        TextBlock tb = article.getFirstNonEmptyC(true);
        if (currentIssue != null) {

            // Requires article.page whenever an issue is present; a null page throws here.
            Page page = article.page;
            int pageNumber = page.number;
            String sectionTitle = page.sectionName;
            // Throws if the section name is null, so callers must supply one whenever an issue is
            // present; a blank name is allowed and only drops the section segment.
            Intrinsics.checkNotNull(sectionTitle);

            // Page 3 in section Sport gives /paperapp/read/section/section/Sport/page/3/text
            // directly followed by the block's string form, with no slash between them. A blank
            // section gives /paperapp/read/section/page/3/text followed by the block.
            sendScreen("/paperapp/read/section/" + (!StringsKt.isBlank(sectionTitle) ? "section/" + sectionTitle + "/" : "") + "page/" + pageNumber + "/text" + tb);
            trackEvent("Text", "pageView");
        } else {
            String slug = "/paperapp/read/feed/" + tb;
            sendScreen(slug);
            trackEvent("Feed", slug);
        }

    }

    @Override
    public final void trackContentView(ContentType contentType, String id) {
        Intrinsics.checkNotNullParameter(contentType, "content");
        Intrinsics.checkNotNullParameter(id, "title");
    }

    /**
     * Passes the screen under "&cd" and then sends a fresh view hit with the flag false, so the
     * hit may wait for the subscription first. Throwables raised during this call are logged at
     * debug level and swallowed; a deferred resend runs later, outside this try.
     */
    public final void sendScreen(String screen) {
        try {
            t7.f_2 t = tracker;
            if (t != null) {
                // Screen name of the hit.
                t.c("&cd", screen);
                sendView(new t7.d_2(), false);
            }
        } catch (Throwable e) {
            Timber.Forest.d(e);
        }
    }

    /**
     * Same flow as sendView for an event hit: it waits once for a missing subscription, then adds
     * indexes 1 to 5 when available and hands builder.a() to the tracker. The resend passes true,
     * so the fetch is not repeated.
     */
    @SuppressLint("CheckResult")
    public final void sendEvent(t7.b_2 builder, boolean isCalledFromCallback) {
        Service s = AppSession.getService();
        if (!isCalledFromCallback && s != null && s.subscription == null) {
            // Wait for the subscription status, then send again.
            Maybe wrapped = SubscriptionApi.fetchSubscription(s);
            // A failed fetch completes empty, so the event is dropped.
            Maybe single = wrapped.onErrorComplete();

            final class ServiceReadyRetryAction extends Lambda implements Function1 {
                public ServiceReadyRetryAction() {
                    super(1);
                }

                public final Object invoke(Object obj) {
                    sendEvent(builder, true);
                    return Unit.INSTANCE;
                }
            }
            RetryConsumer consumer = new RetryConsumer(new ServiceReadyRetryAction(), 2);
            io.reactivex.functions.Consumer onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
            single.subscribe(new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(consumer, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION));
            return;
        }
        String hash = settings.serviceKeysHash;
        if (hash != null) {
            builder.c(1, hash);
        }
        Service s2 = AppSession.getService();
        if ((s2 != null ? s2.subscription : null) != null) {
            SubscriptionState subStatus = s2.subscription;
            if (subStatus != null) {
                builder.c(4, buildIssueKey(subStatus));
                String country = subStatus.getCountry();
                if (country != null) {
                    builder.c(5, country);
                }
            } else {
                Timber.Forest logger = Timber.Forest;
                logger.tag("GA");
                logger.e("Status is null");
            }
        }

        // Indexes 2 and 3 carry the same sponsored values as in sendView; change both methods
        // together so views and events keep one layout.
        MiroVik viewState = this.viewState.currentStatus;
        if (viewState.isSponsored()) {
            builder.c(2, viewState.id);
            builder.c(3, viewState.industry);
        }

        t7.f_2 t = this.tracker;
        if (t != null) {
            t.b(builder.a());
        }
    }

    @Override
    public final void trackCollection(Activity activity, Collection collection) {
        // collection must be non-null because its id is read directly; the id ends the bookmarks
        // path.
        sendScreen(StringBuilders.create("/paperapp/bookmarks/").append(collection.id).toString());
    }

    @Override
    public final void setAnalyticsEnabled(boolean isEnabled) {
    }

    @Override
    public final void trackOrigin(String str, String str2, OpenSource openSource) {
    }

    @Override
    public final void trackBackground() {
    }

    @Override
    public final void trackAppOpen() {
    }

    @Override
    public final void trackScreenView(Activity activity) {
        sendScreen("screen_free_trial");
    }

    @Override
    public final void trackDeepLink(String url) {
        sendScreen("/paperapp/authorize/successful");
    }

    @Override
    public final void trackNavigation(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "from");
        Intrinsics.checkNotNullParameter(str2, "to");
    }

    /**
     * Stores the two managers first, so they are set even when tracker setup fails. A tracker is
     * built only if analytics is enabled in config and the web id is non-empty. Otherwise, or
     * after any Throwable, tracker stays null and reporting is off.
     */
    public ReadingAnalyticsTracker(Context context, AppConfig configProvider, HotspotManager hotspotHandler, ServiceManager config) {
        viewState = hotspotHandler;
        settings = config;
        try {
            // This local shadows the settings field, which already holds config.
            AppConfig.AnalyticsSettings settings = configProvider.analyticsSettings;
            String trackingKey = settings.googleAnalyticsWebId;
            if (settings.isEnableGoogleAnalytics && trackingKey != null && trackingKey.length() > 0) {
                // Static read; initializes the class before the tracker is built.
                ArrayList arrayList = t7.a_2.h;
                t7.g_2 trackBuilder = zzbx.zzg(context).zzc();
                t7.f_2 tracker;
                // Creating the tracker and calling zzW both happen under the lock on trackBuilder,
                // so no other code locking the same builder runs in between.
                synchronized (trackBuilder) {
                    tracker = new t7.f_2(trackBuilder.d, trackingKey);
                    tracker.zzW();
                }
                tracker.a = true;
                // Assigned only after setup has finished, so a failure partway through leaves the
                // field null.
                this.tracker = tracker;
            }
        } catch (Throwable e) {
            Timber.Forest.d(e);
            this.tracker = null;
        }
    }

    @Override
    public final void trackTransaction(String str, String str2, Article article, Article article2, boolean z) {
    }

    @Override
    public final void trackSearch(String query) {
    }

    @Override
    public final void trackShare(Activity activity) {
        sendScreen("screen_splash");
    }

    /**
     * Puts action, the fixed string Reading, label and "0" under the keys &ea, &ec, &el and &ev.
     * It then sends the event with the flag false, so the event may wait for the subscription. It
     * does nothing when tracker is null, and logs and swallows Throwables raised during the call.
     */
    public final void trackEvent(String action, String label) {
        try {
            if (tracker != null) {
                t7.b_2 builder = new t7.b_2();
                builder.b("&ea", action);
                builder.b("&ec", "Reading");
                builder.b("&el", label);
                builder.b("&ev", Long.toString(0L));
                sendEvent(builder, false);
            }
        } catch (Throwable e) {
            Timber.Forest.d(e);
        }
    }

    @Override
    public final void trackCatalogOpen(Publication2 publication) {
    }

    @Override
    public final void trackStop() {
        sendScreen("/paperapp/settings/accounts");
    }

    @Override
    public final void trackPurchaseStarted(Activity context, Issue newspaper) {
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        // Uses the issue's metadata id: id 42 gives /paperapp/issue/42/replica. trackCheckout
        // builds the same path ending in /textview.
        sendScreen("/paperapp/issue/" + newspaper.getMetadata().getId() + "/replica");
    }

    @Override
    public final void trackItemPurchase(PurchaseItem itemState, Publication2 publication) {
    }

    @Override
    public final void trackCatalogScreen(Activity activity, Publication2 publication) {
        Intrinsics.checkNotNullParameter(activity, "context");
        // Only activity is checked; a null publication throws when getDisplayCid is called.
        sendScreen("/paperapp/listen/" + publication.getDisplayCid());
    }

    @Override
    public final void flushEvents() {
        sendScreen("/paperapp/authorize");
    }

    @Override
    public final void trackBannerClick(Activity activity) {
        sendScreen("/paperapp/downloaded");
    }

    @Override
    public final void trackTabSelected(Activity activity, String slug, ScreenSource source) {
        Intrinsics.checkNotNullParameter(source, "contextName");
        // Value home with slug news gives /paperapp/search/home/news; a null slug is written as
        // "null".
        sendScreen("/paperapp/search/" + source.getValue() + "/" + slug);
    }

    @Override
    public final void trackOfferResponse(PromoType promoContent, OfferAction offerState, HomeTab homeSection) {
        Intrinsics.checkNotNullParameter(promoContent, "card");
        Intrinsics.checkNotNullParameter(offerState, "action");
        Intrinsics.checkNotNullParameter(homeSection, "context");
    }

    @Override
    public final void trackDialog(Activity activity) {
        sendScreen("screen_home_latest_news");
    }

    @Override
    public final void trackError(String str, String str2) {
    }

    @Override
    public final void trackResume() {
        sendScreen("screen_auth_sign_up");
    }

    @Override
    public final void trackFeatureToggle(String str, boolean z) {
    }

    @Override
    public final void trackSettingsOpen(Activity activity) {
        sendScreen("screen_expired_free_trial");
    }

    @Override
    public final void trackForeground() {
    }

    @Override
    public final void trackSourceVisit(Activity activity, String str, String str2) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(str2, "term");
    }

    @Override
    public final void trackNotification(Activity activity) {
        sendScreen("screen_welcome");
    }

    @Override
    public final void trackCheckout(Activity context, Issue newspaper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        sendScreen("/paperapp/issue/" + newspaper.getMetadata().getId() + "/textview");
    }

    @Override
    public final void trackTopicSelected(String copy) {
        Intrinsics.checkNotNullParameter(copy, "copy");
    }

    @Override
    public final void trackOnboardingStart() {
    }

    @Override
    public final void trackPushOpen(String str) {
        // str is appended as it is, so null gives /paperapp/Settings/null.
        sendScreen("/paperapp/Settings/" + str);
    }

    @Override
    public final void trackPurchaseComplete(Issue issue) {
    }

    @Override
    public final void trackRestore() {
    }

    /**
     * Only flowType is checked, and nothing is reported.
     */
    @Override
    public final void trackConsent(boolean consentAccepted, String consentString, String source, OpenSource flowType) {
        Intrinsics.checkNotNullParameter(flowType, "flowType");
    }

    @Override
    public final void trackLinkOpen(Activity context, String term) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(term, "term");
    }

    @Override
    public final void trackCatalogSelection(Publication2 publication) {
    }

    @Override
    public final void trackSplash(Activity activity) {
        sendScreen("screen_home_latest_issues");
    }

    @Override
    public final void trackArticleView(Activity context) {
        sendScreen("screen_auth_sign_in");
    }

    @Override
    public final void trackProductView(Issue issue) {
    }

    @Override
    public final void trackSignup() {
        sendScreen("/paperapp/singup");
    }

    @Override
    public final void setPremiumState(boolean isFreeTrial) {
    }

    @Override
    public final void trackArticleRead(Activity context, Article article) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(article, "article");
        sendScreen("/paperapp/comments/" + article.getSlug());
    }

    @Override
    public final void trackWidgetTap(Activity context, String id) {
        // id is appended without a check; null gives /paperapp/publications/null.
        sendScreen("/paperapp/publications/" + id);
    }

    @Override
    public final void trackSessionEnd() {
    }

    @Override
    public final void trackLogout() {
    }

    @Override
    public final void trackRating(int rating) {
    }

    @Override
    public final void trackPause() {
    }

    @Override
    public final void trackReset() {
    }

    /**
     * Joins the product id, with every whitespace character removed, to the email with a hyphen:
     * product id "pro monthly" and email "reader" give "promonthly-reader". A null product id or
     * email is appended as the text "null".
     */
    public final String buildIssueKey(SubscriptionState status) {
        StringBuilder builder = new StringBuilder();
        String productId = status.productId;
        return builder.append(productId != null ? new Regex("\\s").replace(productId, "") : null).append('-').append(status.email).toString();
    }
}
