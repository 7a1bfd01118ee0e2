/*
 * Forwards the app's tracking calls to a FirebaseAnalytics instance, either as a named event with
 * a Bundle of parameters or as a screen_view built by trackScreenView(String, String). The
 * constructor subscribes to ServicePair and AccountSettingUpdate events on the shared EventBus,
 * and each one refreshes the Firebase user id through updateUserId; one call is also made at
 * construction. Every call into analytics is behind a null check, so a null instance turns the
 * logging into no-ops, while argument fields such as article or publication data are still read.
 * Many interface methods have empty bodies and log nothing.
 */
package analytics3;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import android.app.Activity;
import android.os.Bundle;

import app.analytics3.AnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.config.AppConfig;

import app.events.EventBus;

import app.events.AccountSettingUpdate;
import app.events.ServicePair;

import app.issue.Article;
import app.access.IssueInfo;
import app.issue.Page;
import app.issue.TextBlock;

import java.util.Objects;

import app.issue2.Issue;

import app.session.AppSession;

public final class FirebaseTracker implements AnalyticsTracker {
    /**
     * Read only by updateUserId, where analyticsSettings.enabled decides whether the id is also
     * written as a user property; it must be non-null before updateUserId runs.
     */
    public final AppConfig appSettings;

    /**
     * May be null; each method checks it before logging.
     */
    public final FirebaseAnalytics analytics;

    public FirebaseTracker(FirebaseAnalytics analytics,
                             AppConfig appConfig) {
        // Both fields are assigned before the subscriptions and the first updateUserId call
        // because updateUserId reads both of them.
        this.analytics = analytics;
        this.appSettings = appConfig;

        // The received object is ignored; each event only makes updateUserId read the current
        // service again from AppSession.
        EventBus.INSTANCE.observe(ServicePair.class)
                .subscribe(receivedServicePair -> updateUserId());

        EventBus.INSTANCE.observe(AccountSettingUpdate.class)
                .subscribe(receivedServicePair -> updateUserId());
        // Sets the id at construction, so events logged before any bus event already carry the
        // current user id.
        updateUserId();
    }

    /**
     * Empty, so a new session sends nothing to Firebase.
     */
    @Override public void trackNewSession() { }

    @Override
    public void trackSessionEnd() {
        // Passes an empty Bundle, while trackSignup and flushEvents pass null for an event with no
        // parameters.
        if (analytics != null)
            analytics.logEvent("PR_SourceAndFeed", new Bundle());
    }

    @Override
    public void trackAppOpen() {
    }

    @Override
    public void trackPushOpen(String action) {
        // For example, action "open" logs a screen view named "Section - open" with screen class
        // PR_Settings.
        trackScreenView("Section - " + action, "PR_Settings");
    }

    @Override
    public void trackLinkOpen(Activity activity, String action) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("term", action);
            analytics.logEvent("PR_Search_Activated", params);
        }
    }

    @Override public void trackBackground(){ }

    @Override public void trackForeground(){ }

    @Override public void setAnalyticsEnabled(boolean premium) {
    }

    @Override
    public void setPremiumState(boolean result) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putBoolean("result", result);
            analytics.logEvent("PR_Account_Delete", params);
        }
    }

    @Override
    public void trackSignup() {
        if (analytics != null)
            analytics.logEvent("PR_Signup_Form", null);
    }

    @Override
    public void trackServiceUsage(String method, Service service) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("method", method);
            analytics.logEvent("login", params);
        }
    }

    @Override
    public void trackStop() {
        trackScreenView("Accounts", "PR_Accounts");
    }

    @Override
    public void trackResume() {
        trackScreenView("screen_auth_sign_up", null);
    }

    @Override
    public void trackRating(int selectedRating) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // The int rating is sent under the key "age".
            params.putInt("age", selectedRating);
            analytics.logEvent("PR_Issue_Date_Changed", params);
        }
    }

    @Override public void trackWidgetTap(Activity activity, String slug) {
        // The slug is used unchanged as the screen name, so a null slug gives a screen view with a
        // null name.
        trackScreenView(slug, "PR_Catalog");
    }

    @Override
    public void trackArticleView(Activity activity) {
        trackScreenView("screen_auth_sign_in", null);
    }

    @Override
    public void trackArticleRead(Activity activity, Article article) {
        // article must be non-null because getSlug is called before any check.
        trackScreenView("Comments list for " + article.getSlug(), "PR_Comments");
    }

    // Logs moving from one story to another, including where the story came from
    @Override
    public void trackTransaction(String navigationType, String direction, Article article, Article previousArticle, boolean replicaText) {
        // Objects.equals accepts null, so a null navigationType gives "BE_Stories_Navigate"; only
        // the exact string "swipe" gives the swipe event.
        String eventName = Objects.equals(navigationType, "swipe") ? "BE_Stories_Swipe" : "BE_Stories_Navigate";
        String sectionTitle;
        // The section title falls back in order: feed title, then the first articleIds entry, then
        // the first uniqueKeys entry, then the constant. articleIds is read without a null check,
        // so it must be non-null, and the isEmpty checks keep CollectionsKt.first from being
        // called on an empty list.
        if (article.getFeedTitle() != null) {
            sectionTitle = article.getFeedTitle();
        } else if (!article.articleIds.isEmpty()) {
            sectionTitle = (String) CollectionsKt.first(article.articleIds);
        } else if (article.uniqueKeys != null && !article.uniqueKeys.isEmpty()) {
            sectionTitle = (String) CollectionsKt.first(article.uniqueKeys);
        } else {
            sectionTitle = "Online stories";
        }
        // For example, feed title "World" with replicaText true gives "World - Replicate text
        // view", and with false gives "World - RSS feed".
        String sectionName = sectionTitle + " - " + (replicaText ? "Replicate text view" : "RSS feed");
        if (previousArticle != null) {
            // This debug log runs even when analytics is null; a missing title is concatenated as
            // "null", giving "null_" plus the date.
            TextBlock previousTitle = previousArticle.getFirstNonEmptyC(true);
            Timber.Forest.d((previousTitle != null ? previousTitle.text : null) + "_" + previousArticle.getDateString());
        }
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("direction", direction);
            params.putString("section_name", sectionName);
            params.putString("article_date", article.getDateString());
            // The title is the text of the block returned by getFirstNonEmptyC(true), or null when
            // it returns none; author works the same way with getFirstNonEmptyL.
            TextBlock title = article.getFirstNonEmptyC(true);
            params.putString("article_title", title != null ? title.text : null);
            TextBlock author = article.getFirstNonEmptyL();
            params.putString("author", author != null ? author.text : null);
            // Fully qualified because the imported Issue is app.issue2.Issue, a different type. A
            // null issue sets issue_date and issue_title to null.
            app.issue.Issue issueInfo = article.issueInfo;
            params.putString("issue_date", issueInfo != null ? issueInfo.getDateString() : null);
            Page page = article.page;
            // The page number becomes a string, and a null page stores null instead.
            params.putString("page_number", page != null ? String.valueOf(page.number) : null);
            if (previousArticle != null) {
                TextBlock previousTitle = previousArticle.getFirstNonEmptyC(true);
                // Uses the same "title_date" format as the debug log above, and is added only when
                // a previous article exists.
                params.putString("previous_article",
                        (previousTitle != null ? previousTitle.text : null) + "_" + previousArticle.getDateString());
            }
            params.putString("issue_title", issueInfo != null ? issueInfo.getTitle() : null);
            analytics.logEvent(eventName, params);
        }
    }

    @Override
    public void trackSourceVisit(Activity activity, String type, String article) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("type", type);
            params.putString("name", article);

            analytics.logEvent("PR_Search_Dropdown_Clicked", params);
        }
    }

    @Override
    public void trackShare(Activity activity) {
        trackScreenView("screen_splash", null);
    }

    @Override
    public void trackNotification(Activity activity) {
        trackScreenView("screen_welcome", null);
    }

    @Override
    public void trackTabSelected(Activity activity, String query, ScreenSource source) {
        // source must be non-null. A query "news" gives "Search Results for news (" plus
        // source.getValue() plus ")".
        trackScreenView("Search Results for " + query + " (" + source.getValue() + ")", "PR_Search");
    }

    @Override
    public void trackTopicSelected(String copy) {
    }

    @Override
    public void trackDialog(Activity activity) {
        trackScreenView("screen_home_latest_news", null);
    }

    @Override
    public void trackOrigin(String cid, String code, OpenSource openSource) {
    }

    @Override
    public void trackPause() {
    }

    @Override
    public void trackBannerClick(Activity activity) {
        trackScreenView("Downloaded", "PR_Downloaded");
    }

    @Override
    public void trackFeatureToggle(String featureKey, boolean flag) {
    }

    @Override
    public void trackSearch(String query) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("selection", query);
            analytics.logEvent("PR_Main_Menu", params);
        }
    }

    @Override
    public void trackDeepLink(String copy) {
        if (analytics != null) {

            Bundle params = new Bundle();
            params.putString("method", copy);
            // Uses Firebase's predefined sign_up event, with copy sent as the "method" parameter.
            analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        }
    }

    @Override
    public void trackSubscriptionUpdated(Article article) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // The bookmark action is always "added" here; the method has no path that sends a
            // removal.
            params.putString("title", article.getSlug());
            params.putString("action", "added");
            analytics.logEvent("PR_Bookmark_Changed", params);
        }
    }

    @Override
    public void trackCollection(Activity activity, Collection item) {
        trackScreenView("Bookmarks - " + item.name, "PR_Bookmarks");
    }

    @Override
    public void trackItemPurchase(PurchaseItem item, Publication2 publication) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // item and item.itemCategory must be non-null because getValue is called with no
            // check. Price and value go in as doubles and quantity as an int.
            params.putString("item_id", item.itemId);
            params.putString("item_name", item.itemName);
            params.putString("item_category", item.itemCategory.getValue());
            params.putDouble("price", item.price);
            params.putString("currency", item.currency);
            params.putInt("quantity", item.quantity);
            params.putDouble("value", item.value);

            // Unlike the other methods, the content fields fall back to an empty string instead of
            // null when the publication or its parts are missing. For example, a null publication
            // sends "" for content_id, content_name and content_category.
            params.putString("content_id", publication != null && publication.cid != null ? publication.cid : "");
            String contentName = publication != null ? publication.getDisplayCid() : null;
            params.putString("content_name", contentName == null ? "" : contentName);
            // A null publicationType also gives an empty content_category rather than calling
            // getAnalyticsName.
            String contentCategory = publication != null && publication.publicationType != null
                    ? publication.publicationType.getAnalyticsName() : null;
            params.putString("content_category", contentCategory != null ? contentCategory : "");

            analytics.logEvent("add_to_cart", params);
        }
    }

    @Override
    public void trackCatalogFilter(Activity activity, Publication2 filter) {
        // filter must be non-null because getDisplayCid is called before any check.
        trackScreenView("Order " + filter.getDisplayCid(), "PR_Issue_Order");
    }

    @Override
    public void trackCatalogScreen(Activity context, Publication2 publication) {
        trackScreenView("Listen to " + publication.getDisplayCid(), "PR_Listen");
    }

    @Override
    public void trackSubscriptionPlan(String interval, String duration, String price, String currency) {
    }

    @Override
    public void trackOfferResponse(PromoType type, OfferAction action, HomeTab context) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // type, action and context must all be non-null because getValue is called on each.
            params.putString("card", type.getValue());
            params.putString("action", action.getValue());
            params.putString("context", context.getValue());
            analytics.logEvent("PR_Banner", params);
        }
    }

    @Override
    public void registerTrackersProvider(PermissionState state) {
    }

    @Override
    public void trackCatalogOpen(Publication2 publication) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // Logs under "PR_Favorite_Added", while trackCatalogSelection sends the same title
            // under "PR_Favorite_Removed".
            params.putString("title", publication.getDisplayCid());
            analytics.logEvent("PR_Favorite_Added", params);
        }
    }

    @Override
    public void trackCatalogSelection(Publication2 publication) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("title", publication.getDisplayCid());
            analytics.logEvent("PR_Favorite_Removed", params);
        }
    }

    @Override
    public void trackCatalogItem(Publication2 publication, boolean switched) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // For example, switched true sends action "added" and false sends "removed", both with
            // the publication's display cid as the title.
            params.putString("action", switched ? "added" : "removed");
            params.putString("title", publication.getDisplayCid());
            analytics.logEvent("PR_AutoDownload_Switched", params);
        }
    }

    @Override
    public void trackNavigation(String sourceLanguage, String targetLanguage) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("from", sourceLanguage);
            params.putString("to", targetLanguage);
            analytics.logEvent("PR_Translate", params);
        }
    }

    @Override
    public void trackSettingsOpen(Activity activity) {
        trackScreenView("screen_expired_free_trial", null);
    }

    @Override
    public void trackContentView(ContentType type, String id) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // type.name() sends the enum constant's declared name, not a display value.
            params.putString("content", type.name());
            params.putString("title", id);
            analytics.logEvent("PR_Shared", params);
        }
    }

    @Override
    public void trackOnboardingStart() {
    }

    @Override public void trackAdImpression(Activity activity, Article article) {
        trackScreenView(article.getSlug(), "PR_Article_Text");
    }

    @Override
    public void flushEvents() {
        if (analytics != null)
            analytics.logEvent("PR_Signin_Form", null);
    }

    @Override
    public void trackRestore() {
        if (analytics != null)
            analytics.logEvent("PR_All_Payment_Options", null);
    }

    @Override
    public void trackConsent(boolean confirmed, String step, String version, OpenSource openSource) {
    }

    @Override
    public void trackLogout() {
    }

    @Override
    public void trackRevenue(double revenue, String currency) {
        if (analytics != null) {
            Bundle params = new Bundle();
            // The revenue goes in as a double under "value", next to its currency code.
            params.putDouble("value", revenue);
            params.putString("currency", currency);
            analytics.logEvent("purchase", params);
        }
    }

    @Override
    public void trackCheckout(Activity activity, Issue item) {
        // item.getMetadata() must return non-null, or reading the slug fails before the screen
        // view is logged.
        trackScreenView(item.getMetadata().getSlug(), "PR_Issue_Flow");
    }

    @Override
    public void trackError(String id, String message) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("content_id", id);
            params.putString("content_name", message);
            analytics.logEvent("PR_Payment_Restore", params);
        }
    }

    @Override
    public void trackScreenView(Activity activity) {
        trackScreenView("screen_free_trial", null);
    }

    @Override
    public void trackSplash(Activity activity) {
        trackScreenView("screen_home_latest_issues", null);
    }

    @Override
    public void trackPaywallShown(Activity activity) {
        trackScreenView("screen_explore_supplement_screen", null);
    }

    @Override
    public void trackLoginScreen(Activity activity) {
        trackScreenView("screen_explore_publication_details", null);
    }

    @Override public void trackPurchaseStarted(Activity activity, Issue issue) {
        // Same pattern as trackCheckout, but with screen class PR_Replica.
        trackScreenView(issue.getMetadata().getSlug(), "PR_Replica");
    }

    @Override public void trackPurchaseComplete(Issue issue) {
    }

    @Override public void trackProductView(Issue issue) {
    }

    @Override public void trackCartUpdate(Issue issue) {
    }

    @Override
    public void trackReset() {
    }

    /**
     * The helper behind most screen methods. screenClass may be null, as many callers pass it, in
     * which case the Bundle stores null for SCREEN_CLASS.
     */
    public void trackScreenView(String screenName, String screenClass) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        }
    }

    public void updateUserId() {
        // With no current service, userId becomes null, and that null is passed to both setUserId
        // and setUserProperty.
        Service account = AppSession.getCurrentService();
        String userId = account != null ? account.getInternalRefNumber() : null;
        if (analytics != null) {
            analytics.setUserId(userId);
        }
        // The id is also stored as a custom user property when the config allows it
        if (appSettings.analyticsSettings.enabled) {
            if (analytics != null) {
                analytics.setUserProperty("uid_custom", userId);
            }
        }
    }
}
