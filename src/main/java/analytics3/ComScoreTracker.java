/*
 * Reports app events to comScore as hidden events, implementing the analytics tracker interface.
 * Each tracking method either fills an Android Bundle and passes it with an event name to the
 * inner EventSender, or calls logScreenView, which sends a "screen_view" event; many methods do
 * nothing. EventSender turns the bundle into a string map, merges in the shared userParams map and
 * hands it to Analytics.notifyHiddenEvent. userParams carries a "userid" entry that updateUserId
 * sets from the current session's service, once at construction and again on every ServicePair or
 * AccountSettingUpdate event from the event bus.
 */
package analytics3;

import io.reactivex.Flowable;
import android.app.Activity;
import android.os.Bundle;

import app.analytics3.AnalyticsTracker;
import app.analytics3.AnalyticsTracker.ContentType;
import app.analytics3.AnalyticsTracker.HomeTab;
import app.analytics3.AnalyticsTracker.OfferAction;
import app.analytics3.AnalyticsTracker.OpenSource;
import app.analytics3.AnalyticsTracker.PermissionState;
import app.analytics3.AnalyticsTracker.PromoType;
import app.analytics3.AnalyticsTracker.PurchaseItem;
import app.analytics3.AnalyticsTracker.ScreenSource;
import com.comscore.Analytics;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import app.events.EventBus;
import app.events.AccountSettingUpdate;
import app.events.ServicePair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import home.HomeConsumer;
import app.issue.Article;
import app.issue2.Issue;
import app.session.AppSession;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** @noinspection EmptyMethod, unused */
public final class ComScoreTracker implements AnalyticsTracker {

    /**
     * The one sender used by every tracking method; as an inner-class instance it reads this
     * tracker's current userParams on each send.
     */
    public final EventSender sender = new EventSender();

    /**
     * Extra parameters merged into every event; after construction it always holds the "userid"
     * key, which later updates overwrite because map keys are unique.
     */
    public final LinkedHashMap userParams = new LinkedHashMap();

    /**
     * Subscribes to both event-bus streams, then calls updateUserId once so that "userid" exists
     * even before any bus event arrives.
     */
    public ComScoreTracker() {
        Flowable servicePairEventSource = EventBus.INSTANCE.listen(ServicePair.class);
        // One-argument function object (arity 1 via super) whose payload is ignored; any
        // ServicePair event only triggers a userid refresh.
        class ServicePairListener extends Lambda implements Function1 {
            public ServicePairListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ServicePair updatedPair = (ServicePair) obj;
                ComScoreTracker.this.updateUserId();

                return Unit.INSTANCE;
            }
        }
        // The listener is wrapped in a consumer and subscribed; the returned subscription is not
        // kept, so it lasts as long as the stream does.
        servicePairEventSource.subscribe(new HomeConsumer(new ServicePairListener(), 0));

        Flowable settingsEventSource = EventBus.INSTANCE.listen(AccountSettingUpdate.class);
        // Same refresh-only listener as above, fired by any account setting change.
        class AccountUpdateListener extends Lambda implements Function1 {
            public AccountUpdateListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                AccountSettingUpdate update = (AccountSettingUpdate) obj;
                ComScoreTracker.this.updateUserId();

                return Unit.INSTANCE;
            }
        }
        // Subscribed through a ReactiveConsumer, not the HomeConsumer used for the service stream.
        settingsEventSource.subscribe(new ReactiveConsumer(new AccountUpdateListener(), 0));

        // Without this call events sent before the first bus event would carry no "userid" key at
        // all.
        updateUserId();
    }

    @Override
    public final void trackTabSelected(Activity activity, String query, ScreenSource contextName) {
        // For query "news" and a context value of "home" the screen name becomes "Search Results
        // for news (home)".
        logScreenView("Search Results for " + query + " (" + contextName.getValue() + ")", "PR_Search");
    }

    @Override
    public final void trackRating(int age) {
        Bundle bundle = new Bundle();
        bundle.putInt("age", age);
        // The int goes into the bundle as is; send later stringifies it, so 30 is reported as
        // "30".
        sender.send("PR_Issue_Date_Changed", bundle);
    }

    @Override
    public void trackSearch(String selection) {
        Bundle bundle = new Bundle();
        bundle.putString("selection", selection);
        sender.send("PR_Main_Menu", bundle);
    }

    @Override
    public void trackDeepLink(String method) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        sender.send("sign_up", bundle);
    }

    @Override
    public void trackCatalogItem(Publication2 publication2, boolean isAdded) {
        Bundle bundle = new Bundle();
        // The boolean is reported as the text "added" or "removed" rather than true or false.
        bundle.putString("action", isAdded ? "added" : "removed");
        bundle.putString("title", publication2.getDisplayCid());
        sender.send("PR_AutoDownload_Switched", bundle);
    }

    /**
     * Shared helper for screen events; screenClass may be null, and send then reports the literal
     * string "null" for screen_class because String.valueOf is used on the bundle value.
     */
    public final void logScreenView(String screenName, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenClass);
        sender.send("screen_view", bundle);
    }

    @Override
    public void trackCatalogSelection(Publication2 publication2) {
        Bundle bundle = new Bundle();
        bundle.putString("title", publication2.getDisplayCid());
        sender.send("PR_Favorite_Added", bundle);
    }

    @Override
    public void trackCatalogOpen(Publication2 publication2) {
        Bundle bundle = new Bundle();
        bundle.putString("title", publication2.getDisplayCid());
        sender.send("PR_Favorite_Removed", bundle);
    }

    @Override
    public void trackTransaction(String type, String name, Article previousArticle, Article currentArticle, boolean isReplicaFlow) {
        // Only the exact string "swipe" picks the swipe event; any other type, null included,
        // gives the navigate event.
        String eventId = "swipe".equals(type) ? "BE_Stories_Swipe" : "BE_Stories_Navigate";

        // Section name falls back from feed title to collections, then collection names
        String category;
        // The category is the first available of: feed title, an element of articleIds, an element
        // of uniqueKeys, then "Online stories"; articleIds is not null-checked, so it must be
        // non-null whenever the feed title is null.
        String feedTitle = previousArticle.getFeedTitle();
        if (feedTitle != null) {
            category = previousArticle.getFeedTitle();
        } else {
            HashSet collections = previousArticle.articleIds;
            if (!collections.isEmpty()) {
                HashSet nonEmptyCollections = previousArticle.articleIds;
                // HashSet has no defined order, so "first" is whichever element the set's iterator
                // yields first.
                category = (String) CollectionsKt.first(nonEmptyCollections);
            } else {
                HashSet collectionNames = previousArticle.uniqueKeys;
                // Unlike articleIds, uniqueKeys may be null and then counts as empty.
                if (collectionNames != null && !collectionNames.isEmpty()) {
                    HashSet nonEmptyCollectionNames = previousArticle.uniqueKeys;
                    category = (String) CollectionsKt.first(nonEmptyCollectionNames);
                } else {
                    category = "Online stories";
                }
            }
        }

        String pageType = null;
        // The replica flag alone decides the page type.
        if (isReplicaFlow) {
            pageType = "Replicate text view";
        } else if (!isReplicaFlow) {
            pageType = "RSS feed";
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // With category "Sports" and isReplicaFlow true the value is "Sports - Replicate text
        // view".
        String sectionName = category + " - " + pageType;

        Bundle bundle = new Bundle();
        // The name argument is reported under the "direction" key.
        bundle.putString("direction", name);
        bundle.putString("section name", sectionName);
        sender.send(eventId, bundle);
    }

    @Override
    public void trackLinkOpen(Activity context, String term) {
        Bundle bundle = new Bundle();
        bundle.putString("term", term);
        sender.send("PR_Search_Activated", bundle);
    }

    @Override
    public void trackAppOpen() {
    }

    @Override
    public void trackSessionEnd() {
    }

    @Override
    public void trackServiceUsage(String method, Service service) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        sender.send("login", bundle);
    }

    @Override
    public void trackArticleRead(Activity context, Article article) {
        // The article slug is embedded in the screen name, e.g. slug "abc" gives "Comments list
        // for abc".
        logScreenView("Comments list for " + article.getSlug(), "PR_Comments");
    }

    @Override
    public final void trackPause() {
    }

    @Override
    public final void trackResume() {
        // Passes a null screen class, reported as "null" by send.
        logScreenView("screen_auth_sign_up", null);
    }

    @Override
    public final void trackStop() {
        logScreenView("Accounts", "PR_Accounts");
    }

    @Override
    public void trackBackground() {
    }

    @Override
    public void trackForeground() {
    }

    @Override
    public void registerTrackersProvider(final PermissionState action) {
    }

    @Override
    public void setAnalyticsEnabled(boolean isEnabled) {
    }

    @Override
    public void setPremiumState(boolean isPremium) {
    }

    @Override
    public void trackConsent(boolean isOptingIn, String locationCountry, String locationState, OpenSource flowType) {
    }

    @Override
    public final void trackReset() {
    }

    @Override
    public final void trackAdImpression(Activity context, Article article) {
        String slug = article.getSlug();
        logScreenView(slug, "PR_Article_Text");
    }

    @Override
    public void flushEvents() {
        // A null bundle is allowed: send then reports only the event name plus userParams.
        sender.send("PR_Signin_Form", null);
    }

    @Override
    public final void trackTopicSelected(String copy) {
    }

    @Override
    public final void trackItemPurchase(PurchaseItem item, Publication2 publication2) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", item.itemId);
        bundle.putString("item_name", item.itemName);
        // The category enum's getValue text is sent, not its constant name.
        bundle.putString("item_category", item.itemCategory.getValue());
        // Doubles and ints are later stringified by send, so a price of 4.99 is reported as
        // "4.99".
        bundle.putDouble("price", item.price);
        bundle.putString("currency", item.currency);
        bundle.putInt("quantity", item.quantity);
        bundle.putDouble("value", item.value);

        String contentId;
        // The assignment inside the condition reads cid only when publication2 is non-null;
        // content_id falls back to "" if either is null.
        if (publication2 == null || (contentId = publication2.cid) == null) {
            contentId = "";
        }
        bundle.putString("content_id", contentId);

        String contentName;
        // content_name likewise falls back to "" when there is no publication or no display id.
        if (publication2 != null) contentName = publication2.getDisplayCid();
        else contentName = null;
        bundle.putString("content_name", contentName != null ? contentName : "");

        String analyticsName;
        if (publication2 == null) analyticsName = null;
        else {
            // content_category comes from the publication type's analytics name, with "" when the
            // publication or its type is null.
            Publication2.PublicationType publicationType = publication2.publicationType;
            if (publicationType != null) analyticsName = publicationType.getAnalyticsName();
            else analyticsName = null;
        }
        bundle.putString("content_category", analyticsName != null ? analyticsName : "");

        sender.send("add_to_cart", bundle);
    }

    @Override
    public final void trackCatalogScreen(Activity context, Publication2 publication2) {
        logScreenView("Listen to " + publication2.getDisplayCid(), "PR_Listen");
    }

    @Override
    public final void trackError(String trackerName, String trackerValue) {
    }

    @Override
    public final void trackProductView(Issue issue) {
    }

    @Override
    public final void trackPurchaseComplete(Issue issue) {
    }

    @Override
    public final void trackCartUpdate(Issue issue) {
    }

    @Override
    public final void trackRestore() {
        // Sent with no payload, like flushEvents and trackSignup.
        sender.send("PR_All_Payment_Options", null);
    }

    @Override
    public final void trackPushOpen(String section) {
        logScreenView("Section - " + section, "PR_Settings");
    }

    @Override
    public final void trackOfferResponse(PromoType card, OfferAction action, HomeTab context) {
        Bundle bundle = new Bundle();
        bundle.putString("card", card.getValue());
        bundle.putString("action", action.getValue());
        bundle.putString("context", context.getValue());
        sender.send("PR_Banner", bundle);
    }

    @Override
    public final void trackSourceVisit(Activity context, String type, String term) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("name", term);
        sender.send("PR_Search_Dropdown_Clicked", bundle);
    }

    @Override
    public final void trackCheckout(Activity context, Issue newspaper) {
        // The issue's metadata must be non-null; its slug becomes the screen name.
        String slug = newspaper.getMetadata().getSlug();
        logScreenView(slug, "PR_Issue_Flow");
    }

    @Override
    public final void trackPurchaseStarted(Activity activity, Issue newspaper) {
        String slug = newspaper.getMetadata().getSlug();
        logScreenView(slug, "PR_Replica");
    }

    @Override
    public final void trackSubscriptionUpdated(Article article) {
    }

    @Override
    public final void trackCollection(Activity activity, Collection collection) {
        // The collection's name field is prefixed, e.g. "Bookmarks - Saved".
        logScreenView("Bookmarks - " + collection.name, "PR_Bookmarks");
    }

    @Override
    public void trackLogout() {
    }

    @Override
    public void trackNewSession() {
    }

    @Override
    public final void trackFeatureToggle(String feature, boolean state) {
    }

    @Override
    public void trackOnboardingStart() {
    }

    @Override
    public final void trackOrigin(String origin, String source, OpenSource openSource) {
    }

    @Override
    public final void trackNavigation(String from, String to) {
    }

    @Override
    public final void trackCatalogFilter(Activity activity, Publication2 newspaper) {
        logScreenView("Order " + newspaper.getDisplayCid(), "PR_Issue_Order");
    }

    @Override
    public final void trackRevenue(double value, String currency) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value);
        bundle.putString("currency", currency);
        sender.send("purchase", bundle);
    }

    @Override
    public final void trackWidgetTap(Activity activity, String title) {
        logScreenView(title, "PR_Catalog");
    }

    @Override
    public final void trackSplash(Activity activity) {
        logScreenView("screen_home_latest_issues", null);
    }

    @Override
    public final void trackShare(Activity activity) {
        logScreenView("screen_splash", null);
    }

    @Override
    public final void trackContentView(ContentType content, String title) {
        Bundle bundle = new Bundle();
        // name() reports the enum constant's declared identifier, not a display value.
        bundle.putString("content", content.name());
        bundle.putString("title", title);
        sender.send("PR_Shared", bundle);
    }

    @Override
    public final void trackNotification(Activity activity) {
        logScreenView("screen_welcome", null);
    }

    @Override
    public final void trackPaywallShown(Activity activity) {
        logScreenView("screen_explore_supplement_screen", null);
    }

    @Override
    public final void trackSignup() {
        sender.send("PR_Signup_Form", null);
    }

    @Override
    public final void trackSubscriptionPlan(String zone, String location, String periodicity, String price) {
    }

    @Override
    public final void trackSettingsOpen(Activity activity) {
        logScreenView("screen_expired_free_trial", null);
    }

    @Override
    public final void trackLoginScreen(Activity activity) {
        logScreenView("screen_explore_publication_details", null);
    }

    @Override
    public final void trackDialog(Activity activity) {
        logScreenView("screen_home_latest_news", null);
    }

    @Override
    public final void trackScreenView(Activity activity) {
        logScreenView("screen_free_trial", null);
    }

    @Override
    public final void trackArticleView(Activity activity) {
        logScreenView("screen_auth_sign_in", null);
    }

    @Override
    public final void trackBannerClick(Activity activity) {
        logScreenView("Downloaded", "PR_Downloaded");
    }

    /**
     * Non-static so that send can read the enclosing tracker's userParams.
     */
    public final class EventSender {

        // Flattens the bundle into string params, adds the user params and reports a hidden comScore event
        public final void send(String name, Bundle data) {
            // The map starts with the event under "name" and keeps insertion order; a bundle key
            // called "name", as trackSourceVisit sends, replaces the event name in the reported
            // map.
            Map params = MapsKt.mutableMapOf(new Pair<>("name", name));
            if (data != null) {
                Iterable keys = data.keySet();
                // Guards against a null key set before iterating.
                if (keys != null) {
                    for (String key: (Iterable<String>)keys) {
                        // Every bundle value is flattened to text with String.valueOf, so ints,
                        // doubles and null values become strings such as "3", "4.99" or "null".
                        params.put(key, String.valueOf(data.get(key)));
                    }
                }
            }
            // User params are merged last, so "userid" overrides any bundle key of the same name.
            params.putAll(userParams);
            // comScore receives a flat string-to-string map for each event.
            Analytics.notifyHiddenEvent(params);
        }
    }

    /**
     * Reads the current service from the session each time, so the stored id follows whichever
     * service is active when the refresh runs.
     */
    public final void updateUserId() {
        String userId;
        LinkedHashMap linkedHashMap = userParams;
        Service service = AppSession.getCurrentService();
        // "userid" becomes "" when there is no current service or it has no internal reference
        // number, so the key is never absent after this call.
        if (service == null || (userId = service.getInternalRefNumber()) == null) {
            userId = "";
        }
        // put replaces the previous id instead of adding a second entry.
        linkedHashMap.put("userid", userId);
    }
}
