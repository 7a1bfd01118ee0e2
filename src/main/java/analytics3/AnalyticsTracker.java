/*
 * Sends the app's analytics events and screen views to one named log through ReaderConfig. Each
 * tracking method either calls trackScreen, which turns a screen name and class into a screen_view
 * event, or passes its own event name and Bundle straight to the inner EventLogger. EventLogger
 * turns the Bundle values into strings, adds the shared globalParams and the event name, then logs
 * and flushes. The constructor fills globalParams through refreshCommonParams and refills it
 * whenever the EventBus emits a ServicePair or AccountSettingUpdate, so later events carry the
 * current service reference and app label.
 */
package analytics3;

import androidx.core.os.BundleKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import io.reactivex.Flowable;
import kotlin.Pair;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.account.details.ForwardingConsumer;
import app.events.AccountSettingUpdate;
import app.events.ServicePair;
import app.issue.Article;
import app.issue2.Issue;

import app.session.AppSession;
import strings.StringBuilders;

import app.reader.ReaderConfig;

import app.events.EventBus;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsTracker implements app.analytics3.AnalyticsTracker {

    /**
     * Read only by refreshCommonParams to load the app label; it must be non-null because the
     * constructor calls that method.
     */
    public final Context context;


    /**
     * Passed to ReaderConfig.log as the log name for every event this instance sends.
     */
    public final String tableName;


    /**
     * Inner (non-static) class, so each call reads the current tableName and globalParams of its
     * tracker.
     */
    public final EventLogger eventLogger = new EventLogger();

    public final class EventLogger {
        /**
         * Builds the map in three layers. First come the Bundle entries, each value passed through
         * String.valueOf, so a null value becomes the text null. Next come the globalParams, whose
         * keys replace any Bundle key of the same name. Last comes name, set to eventName, which
         * wins over both.
         */
        public final void logEvent(String eventName, Bundle bundle) {
            // Bundle values are sent as strings, merged with the global parameters
            Iterable keys;
            Map map;
            if (bundle != null && (keys = bundle.keySet()) != null) {
                // collectionSizeOrDefault reads the key set's size and mapCapacity sizes for it,
                // but the floor of 16 means small bundles get 16: two keys from trackScreen give
                // mapCapacity 3, which is raised to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                map = new LinkedHashMap<>(initialCapacity);
                for (String key : (Iterable<String>) keys) {
                    map.put(key, String.valueOf(bundle.get(key)));
                }
            } else {
                // A null Bundle, as from flushEvents, contributes no entries, so only the globals
                // and name are logged.
                map = new LinkedHashMap<>();
            }
            ReaderConfig config = ReaderConfig.getInstance();
            String logName = AnalyticsTracker.this.tableName;
            Map globalParameterMap = AnalyticsTracker.this.globalParams;
            Map params = MapsKt.plus(map, globalParameterMap);
            Pair keyValue = new Pair<>("name", eventName);
            // Empty only when globalParams is empty and no Bundle keys were given; mapOf then
            // yields a one-entry map holding just name.
            if (params.isEmpty()) {
                params = MapsKt.mapOf(keyValue);
            } else {

                // Copied into a mutable LinkedHashMap so name can be put, replacing any name key
                // that came from the Bundle or the globals.
                Map mutableReturnMap = new LinkedHashMap(params);
                mutableReturnMap.put("name", eventName);
                params = mutableReturnMap;
            }
            // Example: trackStop logs to tableName the keys screen_name Accounts, screen_class
            // PR_Accounts, auth0, app_name and name screen_view.
            config.log(logName, params);

            // flush is called after every single log call, so each event is flushed as soon as it
            // is logged.
            ReaderConfig.getInstance().flush();
        }
    }

    /**
     * globalParams must exist before refreshCommonParams runs, because that method puts into it. A
     * null context fails there when the app label is read.
     */
    public AnalyticsTracker(Context context, String tableName) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        this.context = context;
        this.tableName = tableName;
        this.globalParams = new LinkedHashMap();
        this.refreshCommonParams();


        // From here on, each ServicePair posted on the EventBus rebuilds the common parameters, so
        // events after a service change carry the new reference number.
        Flowable observable = EventBus.instance.observe(ServicePair.class);


        final class ServiceListener extends Lambda implements Function1 {
            ServiceListener() {
                super(1);
            }

            void invoke(ServicePair it) {
                AnalyticsTracker.this.refreshCommonParams();
            }

            @Override
            public Object invoke(Object taste) {
                invoke(((ServicePair) taste));
                return Unit.INSTANCE;
            }
        }
        Function1 function1 = new ServiceListener();

        // The listener is wrapped in a DispatchingMapper with kind 1 before subscribing.
        final DispatchingMapper consumer = new DispatchingMapper(function1, 1);
        observable.subscribe(consumer);

        // Account setting changes trigger the same refresh, and the event object itself is
        // ignored.
        Flowable obs = EventBus.instance.observe(AccountSettingUpdate.class);


        final class AccountSettingListener extends Lambda implements Function1 {
            AccountSettingListener() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                AnalyticsTracker.this.refreshCommonParams();
                return Unit.INSTANCE;
            }
        }
        Function1 function2 = new AccountSettingListener();

        final ForwardingConsumer consumer1 = new ForwardingConsumer(function2, 1);
        obs.subscribe(consumer1);
    }


    @Override
    public final void trackOnboardingStart() {
    }


    @Override
    public final void trackAppOpen() {
    }

    @Override
    public final void trackLogout() {
    }

    @Override
    public final void trackTopicSelected(String copy) {
        Intrinsics.checkNotNullParameter(copy, "copy");
    }


    @Override
    public final void registerTrackersProvider(PermissionState action) {
        Intrinsics.checkNotNullParameter(action, "action");
    }

    @Override
    public final void trackForeground() {
    }

    @Override
    public final void  trackBackground() {
    }

    @Override
    public void trackReset() {
    }

    @Override
    public void flushEvents() {
        // Sends a PR_Signin_Form event with no Bundle, so only the globals and name reach the log.
        eventLogger.logEvent("PR_Signin_Form", null);
    }

    @Override
    public void setAnalyticsEnabled(boolean enabled) {
    }

    @Override
    public void setPremiumState(boolean enabled) {
    }

    @Override
    public final void trackNotification(Activity context) {
        // The fixed-name screen methods pass a null class, which logEvent stores as the text null
        // under screen_class.
        trackScreen("screen_welcome", null);
    }

    @Override
    public final void trackDialog(Activity context) {
        trackScreen("screen_home_latest_news", null);
    }

    @Override
    public final void trackSignup() {
        eventLogger.logEvent("PR_Signup_Form", null);
    }

    @Override
    public final void trackSplash(Activity context) {
        trackScreen("screen_home_latest_issues", null);
    }

    @Override
    public final void trackArticleView(Activity context) {
        trackScreen("screen_auth_sign_in", null);
    }

    @Override
    public void trackScreenView(Activity activity) {
        trackScreen("screen_free_trial", null);
    }

    @Override
    public void trackCatalogScreen(Activity context, Publication2 newspaper) {
        Intrinsics.checkNotNullParameter(context, "context");
        // newspaper is dereferenced without a check, so it must be non-null. Example: a display
        // cid of Daily gives the screen name Listen to Daily.
        trackScreen("Listen to " + newspaper.getDisplayCid(), "PR_Listen");
    }

    @Override
    public void trackStop() {
        trackScreen("Accounts", "PR_Accounts");
    }

    @Override
    public void trackTabSelected(Activity context, String tag, ScreenSource contextName) {
        Intrinsics.checkNotNullParameter(contextName, "contextName");
        // A null tag is concatenated as the text null. Example: tag rain with a source value home
        // gives Search Results for rain (home).
        trackScreen("Search Results for " + tag + " (" + contextName.getValue() + ")", "PR_Search");
    }

    @Override
    public void trackResume() {
        trackScreen("screen_auth_sign_up", null);
    }

    @Override
    public void trackFeatureToggle(String toggle, boolean enabled) {
    }

    @Override
    public void trackNewSession() {
    }

    @Override
    public void trackDeepLink(String url) {
        // The url is sent under the key method of a sign_up event.
        eventLogger.logEvent("sign_up", BundleKt.bundleOf(new Pair<>("method", url)));
    }

    @Override
    public void trackConsent(boolean isConsentGiven, String consentTitle, String consentContent, OpenSource flowType) {
        Intrinsics.checkNotNullParameter(flowType, "flowType");
    }

    @Override
    public void trackRestore() {
        eventLogger.logEvent("PR_All_Payment_Options", null);
    }

    @Override
    public void trackOfferResponse(PromoType card, OfferAction action, HomeTab context) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(context, "context");
        // Each argument is sent by its getValue result, under the keys card, action and context.
        eventLogger.logEvent("PR_Banner", BundleKt.bundleOf(new Pair<>("card", card.getValue()), new Pair<>("action", action.getValue()), new Pair<>("context", context.getValue())));
    }

    @Override
    public void trackSubscriptionUpdated(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    @Override
    public void trackServiceUsage(String method, Service service) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(service, "service");
        // Only method is sent; service is checked for null but left out of the event.
        eventLogger.logEvent("login", BundleKt.bundleOf(new Pair<>("method", method)));
    }

    @Override
    public void trackPushOpen(String section) {
        trackScreen("Section - " + section, "PR_Settings");
    }

    @Override
    public void trackTransaction(String method, String layout, Article articles, Article originalArticle, boolean isCode) {
        // Intrinsics.areEqual accepts a null method, which falls through to BE_Stories_Navigate
        // like any value other than swipe.
        final String eventName = Intrinsics.areEqual(method, "swipe") ? "BE_Stories_Swipe" : "BE_Stories_Navigate";

        // The section is the first one available of: the feed title, an element of articleIds, an
        // element of uniqueKeys, or else Online stories. articleIds must be non-null when the feed
        // title is null. Both are HashSets, so the element that first returns does not follow
        // insertion order.
        String section = null;
        if (articles.getFeedTitle() != null) {
            section = articles.getFeedTitle();

        }  else if (!articles.articleIds.isEmpty()) {
            HashSet articleIds = articles.articleIds;
            Intrinsics.checkNotNullExpressionValue(articleIds, "getCollections(...)");
            section = (String) CollectionsKt.first(articleIds);

        }  else if (articles.uniqueKeys != null && !articles.uniqueKeys.isEmpty()) {
            HashSet collectionNames = articles.uniqueKeys;
            Intrinsics.checkNotNullExpressionValue(collectionNames, "mCollectionNames");
            section = (String) CollectionsKt.first(collectionNames);
        }   else {
            section = "Online stories";
        }

        final String caption = isCode
                ? "Replicate text view"
                : "RSS feed";

        // Example: no feed title, empty articleIds, null uniqueKeys and isCode false give Online
        // stories - RSS feed.
        section = section + " - " + caption;
        Pair pair1 = new Pair<>("direction", layout);
        Pair[] pairs = new Pair[2];
        pairs[0] = pair1;
        // direction carries layout, while method only chooses the event name.
        pairs[1] = new Pair<>("section name", section);

        eventLogger.logEvent(eventName, BundleKt.bundleOf(pairs));
    }

    @Override
    public void trackBannerClick(Activity activity) {
        trackScreen("Downloaded", "PR_Downloaded");
    }

    @Override
    public void trackShare(Activity context) {
        trackScreen("screen_splash", null);
    }

    @Override
    public void trackLinkOpen(Activity context, String term) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(term, "term");
        eventLogger.logEvent("PR_Search_Activated", BundleKt.bundleOf(new Pair<>("term", term)));
    }

    @Override
    public void trackNavigation(String from, String to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
    }

    @Override
    public void trackError(String domain, String operation) {
    }

    @Override
    public void trackSettingsOpen(Activity context) {
        trackScreen("screen_expired_free_trial", null);
    }

    @Override
    public void trackCollection(Activity activity, Collection collection) {
        // collection must be non-null; its name is appended after Bookmarks - .
        trackScreen(StringBuilders.of("Bookmarks - ").append(collection.name).toString(), "PR_Bookmarks");
    }

    @Override
    public void trackItemPurchase(PurchaseItem item, Publication2 newspaper) {
        String contentId;
        // A null newspaper or cid falls back to an empty string, and name and category below do
        // the same, so all three content keys are always present.
        if (newspaper == null || (contentId = newspaper.cid) == null) {
            contentId = "";
        }
        String contentName = newspaper != null ? newspaper.getDisplayCid() : null;
        String contentCategory = null;
        if (newspaper != null) {
            Publication2.PublicationType category = newspaper.publicationType;
            if (category != null) {
                contentCategory = category.getAnalyticsName();
            }
        }
        // item and its itemCategory must be non-null. Numeric fields such as price and quantity
        // reach the log as their String.valueOf text.
        eventLogger.logEvent("add_to_cart", BundleKt.bundleOf(new Pair<>("item_id", item.itemId), new Pair<>("item_name", item.itemName), new Pair<>("item_category", item.itemCategory.getValue()), new Pair<>("price", item.price), new Pair<>("currency", item.currency), new Pair<>("quantity", item.quantity), new Pair<>("value", item.value), new Pair<>("content_id", contentId), new Pair<>("content_name", contentName == null ? "" : contentName), new Pair<>("content_category", contentCategory != null ? contentCategory : "")));
    }

    @Override
    public void trackCatalogItem(Publication2 newspaper, boolean added) {
        // added true sends action added, and false sends removed.
        eventLogger.logEvent("PR_AutoDownload_Switched", BundleKt.bundleOf(new Pair<>("action", added ? "added" : "removed"), new Pair<>("title", newspaper.getDisplayCid())));
    }

    @Override
    public void trackPause() {
    }

    @Override
    public void trackSessionEnd() {
    }

    @Override
    public void trackArticleRead(Activity context, Article article) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(article, "article");
        // Example: slug budget gives Comments list for budget, with class PR_Comments.
        trackScreen("Comments list for " + article.getSlug(), "PR_Comments");
    }

    @Override
    public void trackLoginScreen(Activity context) {
        trackScreen("screen_explore_publication_details", null);
    }

    @Override
    public void trackAdImpression(Activity context, Article article) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(article, "article");
        trackScreen(article.getSlug(), "PR_Article_Text");
    }

    @Override
    public void trackPurchaseStarted(Activity context, Issue newspaper) {
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        // getMetadata and its date are both dereferenced before logging, so they must be non-null.
        // The event sent matches trackScreen(slug, PR_Replica).
        String slug = newspaper.getMetadata().getSlug();

        Pair p = new Pair<>("date", newspaper.getMetadata().getDate().getTime());
        Bundle params = BundleKt.bundleOf(p);
        AnalyticsTracker.this.eventLogger.logEvent("screen_view", BundleKt.bundleOf(new Pair<>("screen_name", slug), new Pair<>("screen_class", "PR_Replica")));
    }

    @Override
    public void trackPurchaseComplete(Issue newspaper) {
    }

    @Override
    public void trackCheckout(Activity context, Issue newspaper) {
        String slug;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        slug = newspaper.getMetadata().getSlug();

        trackScreen(slug, "PR_Issue_Flow");
    }

    @Override
    public final void trackRating(int rating) {
        // The int rating goes under the key age and is stored as the decimal text of the number.
        eventLogger.logEvent("PR_Issue_Date_Changed", BundleKt.bundleOf(new Pair<>("age", rating)));
    }

    @Override
    public void trackSearch(String term) {
        eventLogger.logEvent("PR_Main_Menu", BundleKt.bundleOf(new Pair<>("selection", term)));
    }

    @Override
    public void trackContentView(ContentType content, String title) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(title, "title");
        // content is sent by its enum constant name(), not by a getValue result.
        eventLogger.logEvent("PR_Shared", BundleKt.bundleOf(new Pair<>("content", content.name()), new Pair<>("title", title)));
    }

    @Override
    public void trackSourceVisit(Activity context, String category, String term) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(term, "term");
        // category may be null, in which case it reaches the log as the text null.
        eventLogger.logEvent("PR_Search_Dropdown_Clicked", BundleKt.bundleOf(new Pair<>("type", category), new Pair<>("term", term)));
    }

    @Override
    public void trackProductView(Issue newspaper) {
    }

    @Override
    public void trackSubscriptionPlan(String source, String event, String periodType, String planIdentifier) {
    }

    @Override
    public void trackOrigin(String ip, String country, OpenSource openSource) {
    }

    @Override
    public void trackWidgetTap(Activity context, String title) {
        trackScreen(title, "PR_Catalog");
    }

    @Override
    public void trackCatalogFilter(Activity context, Publication2 newspaper) {
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        trackScreen("Order " + newspaper.getDisplayCid(), "PR_Issue_Order");
    }

    @Override
    public void trackRevenue(double amount, String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        // amount is a double, so 5 is logged as 5.0 by String.valueOf.
        eventLogger.logEvent("purchase", BundleKt.bundleOf(new Pair<>("value", amount), new Pair<>("currency", currency)));
    }

    @Override
    public void trackCartUpdate(Issue issue) {
    }

    @Override
    public void trackCatalogOpen(Publication2 newspaper) {
        // newspaper must be non-null, because its display cid is read directly.
        eventLogger.logEvent("PR_Favorite_Added", BundleKt.bundleOf(new Pair<>("title", newspaper.getDisplayCid())));
    }

    @Override
    public void trackCatalogSelection(Publication2 newspaper) {
        eventLogger.logEvent("PR_Favorite_Removed", BundleKt.bundleOf(new Pair<>("title", newspaper.getDisplayCid())));
    }

    @Override
    public void trackPaywallShown(Activity context) {
        trackScreen("screen_explore_supplement_screen", null);
    }


    /**
     * Sends screen_view with screen_name and screen_class. A null containerName arrives in the log
     * as the text null.
     */
    public final void trackScreen(String screenName, String containerName) {
        eventLogger.logEvent("screen_view", BundleKt.bundleOf(new Pair<>("screen_name", screenName),
                new Pair<>("screen_class", containerName)));

    }

    /**
     * Shared parameters merged into every event. In this class only refreshCommonParams writes
     * them, and EventLogger reads them when each event is logged.
     */
    public final LinkedHashMap globalParams;

    /**
     * Puts the same two keys each time, so repeated refreshes replace their values without adding
     * entries.
     */
    public final void refreshCommonParams() {
        Map params = this.globalParams;
        Service service = AppSession.getCurrentService();
        String refNumber;
        // With no current service, or a service with no internal reference number, auth0 is stored
        // as an empty string.
        if (service == null || (refNumber = service.getInternalRefNumber()) == null) {
            refNumber = "";
        }

        params.put("auth0", refNumber);
        Map appParams = this.globalParams;
        String appLabel = this.context.getString(com.evsanor.eldoradonewstimes.android.R.string.app_label);
        // Throws if getString returns null; auth0 has already been updated by then, but app_name
        // has not.
        Intrinsics.checkNotNullExpressionValue(appLabel, "getString(...)");
        appParams.put("app_name", appLabel);
    }

}
