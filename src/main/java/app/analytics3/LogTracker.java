/*
 * Turns analytics and search callbacks into single text lines on the shared static Log2.logger.
 * Three logging styles appear: setTag with the tag field followed by log of a concatenated string;
 * LogBuilder.begin given the logger, tag and a prefix, returning a StringBuilder that the method
 * extends and then logs; and a two-argument log that names the tag as a literal. The
 * HotspotManager passed in is read only by the two sponsor tap methods, through its currentStatus
 * at call time.
 */
package app.analytics3;

import android.app.Activity;

import app.handlers.EventHelpers;
import app.handlers.LogBuilder;
import app.issue.Article;
import app.issue2.Issue;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import hotspot.HotspotManager;

import java.util.Arrays;

import logging.Log2;

/**
 * Writes each analytics callback as one plain line to the shared Log2 logger under the tag
 * "Analytics". Most methods log a fixed event name and do not read their arguments.
 * trackPurchaseComplete, trackProductView and trackReset log nothing.
 */
public final class LogTracker implements AnalyticsTracker, SponsorTapListener, SearchEvents {
    /**
     * Fixed to "Analytics" by the constructor. Every setTag call and every LogBuilder.begin call
     * in this class passes it, while the three book search callbacks pass the same text as a
     * literal instead.
     */
    public final String tag;
    /**
     * Used only by the sponsor tap callbacks. Its currentStatus supplies the hotspot id and
     * industry logged there, read when the tap is reported rather than at construction.
     */
    public final HotspotManager mirovikController;

    public LogTracker(HotspotManager mirovikController) {
        this.mirovikController = mirovikController;
        tag = "Analytics";
    }

    @Override
    public void trackAppOpen() {
        // The tag lives on the shared logger, so it is set right before each plain log call to
        // make this line carry the Analytics tag whatever tag an earlier caller left behind. The
        // same pair repeats through the class.
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_TrialSubscriptionStarted");
    }

    @Override
    public void trackSessionEnd() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_SourceAndFeed");
    }

    @Override
    public void trackDeepLink(String search) {
        Log2.logger.setTag(tag);
        // The search argument is joined by string concatenation, so a null value is written as the
        // text "null".
        Log2.logger.log("event_sign_up  method=" + search);
    }

    @Override
    public void trackContentView(ContentType content, String title) {
        Log2.logger.setTag(tag);
        // The ContentType is converted through its toString and the title is joined after a space.
        // A null for either is written as "null".
        Log2.logger.log("PR_Shared " + content + " " + title);
    }

    @Override
    public void trackNotification(Activity activity) {
        Log2.logger.setTag(tag);
        // The activity is not read, so the line is identical for every screen.
        Log2.logger.log("screen_welcome");
    }

    @Override
    public void trackLinkOpen(Activity context, String term) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Activated "+term);
    }

    @Override
    public void trackPushOpen(String section) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_PR_Settings " + section);
    }

    @Override
    public void trackServiceUsage(String method, Service service) {
        Log2.logger.setTag(tag);
        // Only the method string is logged; the Service argument does not affect the output.
        Log2.logger.log("event_login method=" + method);
    }

    @Override
    public void trackPurchaseComplete(Issue issue) {
    }

    @Override
    public void trackProductView(Issue issue) {
    }

    @Override
    public void registerTrackersProvider(PermissionState action) {
        Log2.logger.setTag(tag);
        // The PermissionState is not read, and the same fixed line is written for every value.
        Log2.logger.log("PR_Auto_Translation_Pair_PopUp");
    }

    @Override
    public void setAnalyticsEnabled(boolean isEnabled) {
        Log2.logger.setTag(tag);
        // The flag is not logged, so enabling and disabling produce the same line. setPremiumState
        // below likewise ignores its boolean.
        Log2.logger.log("PR_Account_Delete");
    }

    @Override
    public void setPremiumState(boolean isWarning) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Auto_Translated_On");
    }

    @Override
    public void trackTabSelected(Activity activity, String tabName, ScreenSource contextName) {
        Log2.logger.setTag(tag);
        // Both extra values are concatenated. A tabName of "News" with a ScreenSource whose
        // toString is "Menu" gives "screen_PR_Search News on Menu", and nulls show as "null".
        Log2.logger.log("screen_PR_Search " + tabName + " on " + contextName);
    }

    @Override
    public void trackSubscriptionPlan(String planName, String productId, String externalOriginId, String externalPlatformId) {
        Log2.logger.setTag(tag);
        // None of the four plan and product arguments reach the log.
        Log2.logger.log("PR_Translated_Issue");
    }

    @Override
    public void trackCatalogScreen(Activity context, Publication2 toString) {
        // No setTag call comes first here: the logger and tag are handed to LogBuilder.begin, and
        // the display cid is appended to the StringBuilder it returns. The publication must be
        // non-null, or calling getDisplayCid on it throws a NullPointerException.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "screen_PR_Listen ").append(toString.getDisplayCid()).toString());
    }

    @Override
    public void trackCollection(Activity context, Collection collection) {
        // The collection must be non-null. A null name is appended as the text "null".
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "screen_PR_Bookmarks ").append(collection.name).toString());
    }

    @Override
    public void trackItemPurchase(PurchaseItem item, Publication2 publication) {
        Log2.Logger logger = Log2.logger;
        // Each PurchaseItem field is appended in order, separated by single spaces. itemCategory
        // must be non-null because getValue is called on it. Price and value go through
        // String.format with "%.2f" in the default locale, so a price of 4.5 becomes "4.50" and 3
        // becomes "3.00"; a comma-decimal locale writes a comma instead. The one-element array
        // from Arrays.copyOf is the varargs argument.
        StringBuilder builder = LogBuilder.begin(logger, tag, "add_to_cart ").append(item.itemId).append(' ')
                .append(item.itemName).append(' ').append(item.itemCategory.getValue()).append(' ')
                .append(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(item.price)}, 1))).append(' ')
                .append(item.currency).append(' ').append(item.quantity).append(' ')
                .append(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(item.value)}, 1))).append(' ');
        // Missing publication details are logged as placeholders
        String contentId = publication != null ? publication.cid : null;
        // A publication that is present but has a null cid still gets the placeholder, since the
        // test is on contentId and not on publication.
        builder.append(contentId == null ? "<NO CONTENT_ID>" : contentId).append(' ');
        String contentName = publication != null ? publication.getDisplayCid() : null;
        builder.append(contentName == null ? "<NO CONTENT_NAME>" : contentName).append(' ');
        // publicationType is null-checked separately before getAnalyticsName is called. For
        // example, a publication with cid "p1" and no type ends the line with "p1", then its
        // display cid, then "<NO CONTENT_CATEGORY>".
        String contentCategory = publication != null && publication.publicationType != null
                ? publication.publicationType.getAnalyticsName() : null;
        // Only the finished line is logged. With a null publication, all three tail fields are
        // placeholders.
        logger.log(builder.append(contentCategory == null ? "<NO CONTENT_CATEGORY>" : contentCategory).toString());
    }

    @Override
    public void trackCartUpdate(Issue toString) {
        Log2.logger.setTag(tag);
        Log2.logger.log("trackReplicaPage");
    }

    @Override
    public void trackPurchaseStarted(Activity activity, Issue newspaper) {
        // newspaper and the result of its getMetadata() must both be non-null. The metadata name
        // follows the prefix.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "screen_PR_Replica ").append(newspaper.getMetadata().getName()).toString());
    }

    @Override
    public void trackCheckout(Activity context, Issue newspaper) {
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "screen_PR_Issue_Flow ").append(newspaper.getMetadata().getName()).toString());
    }

    @Override
    public void trackCatalogOpen(Publication2 publication2) {
        // publication2 must be non-null for getDisplayCid.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "PR_Favorite_Added ").append(publication2.getDisplayCid()).toString());
    }

    @Override
    public void trackCatalogItem(Publication2 publication, boolean isEnabled) {
        // The boolean is appended as "true" or "false" after a space following the display cid.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "PR_AutoDownload_Switched ").append(publication.getDisplayCid())
                .append(' ').append(isEnabled).toString());
    }

    @Override
    public void trackNavigation(String from, String to) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Translate "+from+ " to "+to);
    }

    @Override
    public void trackOfferResponse(PromoType card, OfferAction action, HomeTab context) {
        // All three arguments must be non-null, because getValue is called on each. Their values
        // follow the prefix in the order card, action, context, separated by spaces.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "PR_Banner ").append(card.getValue()).append(' ')
                .append(action.getValue()).append(' ').append(context.getValue()).toString());
    }

    @Override
    public void trackRevenue(double basePrice, String currency) {
        StringBuilder builder = LogBuilder.begin(Log2.logger, tag, "ecommerce_purchase ");
        // Uses the same two-decimal format as trackItemPurchase. For example, a basePrice of 9.99
        // with currency "EUR" logs "ecommerce_purchase 9.99 EUR".
        String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(basePrice)}, 1));
        Log2.logger.log(builder.append(formatted).append(' ').append(currency).toString());
    }

    @Override
    public void trackTransaction(String logOut, String product, Article level, Article product2, boolean lowerCaseName) {
        Log2.logger.setTag(tag);
        // Only logOut and product are logged; level, product2 and lowerCaseName are not read.
        Log2.logger.log("storiesNavigation "+logOut+" "+product);
    }

    @Override
    public void trackArticleRead(Activity context, Article article) {
        // article must be non-null, and its slug follows the prefix.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "screen_PR_Comments ").append(article.getSlug()).toString());
    }

    @Override
    public void trackShare(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_splash");
    }

    @Override
    public void trackBackground() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Threshold_10issuesopen");
    }

    @Override
    public void trackForeground() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_BundleSubscriptionPurchased");
    }

    @Override
    public void trackConsent(boolean adsGranted, String leftLanguage, String rightLanguage, OpenSource flowType) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Auto_Translation_Pair");
    }

    @Override
    public void trackRating(int rating) {
        Log2.logger.setTag(tag);
        // The int is appended in decimal after "age=", so 4 gives "PR_Issue_Date_Changed age=4".
        Log2.logger.log("PR_Issue_Date_Changed age=" + rating);
    }

    @Override
    public void trackFeatureToggle(String feature, boolean isEnabled) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Email_Permission " + feature + " " + isEnabled);
    }

    @Override
    public void trackNewSession() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Threshold_30articlesFeed");
    }

    @Override
    public void trackWidgetTap(Activity activity, String offerId) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_PR_Catalog " + offerId);
    }

    @Override
    public void trackResume() {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_auth_sign_up");
    }

    @Override
    public void trackReset() {
    }

    @Override
    public void trackSubscriptionUpdated(Article article) {
        Log2.logger.setTag(tag);
        // article must be non-null, because getSlug is called on it while the string is built.
        Log2.logger.log("PR_Bookmark_Changed added for "+article.getSlug());
    }

    @Override
    public void trackSplash(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_home_latest_issues");
    }

    @Override
    public void trackSignup() {
        Log2.logger.setTag(tag);
        Log2.logger.log("event_PR_Signup_Form");
    }

    @Override
    public void trackLoginScreen(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_explore_publication_details");
    }

    @Override
    public void trackOnboardingStart() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Threshold_10articlesFeed");
    }

    @Override
    public void trackPause() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_PremiumSubscriptionPurchased");
    }

    @Override
    public void trackDialog(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_home_latest_news");
    }

    @Override
    public void trackBannerClick(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_PR_Downloaded");
    }

    @Override
    public void trackError(String code, String message) {
        Log2.logger.setTag(tag);
        // Both strings are concatenated with spaces between them; a null code or message appears
        // as "null".
        Log2.logger.log("PR_Payment_Restore " + code + " " + message);
    }

    @Override
    public void trackSearch(String searchType) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Main_Menu " + searchType);
    }

    @Override
    public void trackOrigin(String trackingBlock, String clickActionBlock, OpenSource trackingPriority) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Auto_Translation_Pair_Remove");
    }

    @Override
    public void trackSettingsOpen(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_expired_free_trial");
    }

    @Override
    public void trackTopicSelected(String copy) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_UI_SubscribeToReadButton " + copy);
    }

    @Override
    public void trackLogout() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_SingleIssuePurchased");
    }

    @Override
    public void trackSourceVisit(Activity context, String paywall, String term) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Dropdown_Clicked "+paywall+" "+term);
    }

    @Override
    public void trackStop() {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_PR_Accounts");
    }

    @Override
    public void trackArticleView(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_auth_sign_in");
    }

    @Override
    public void trackAdImpression(Activity context, Article article) {
        // Requires a non-null article, as in trackArticleRead; only the prefix differs.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "screen_PR_Article_Text ").append(article.getSlug()).toString());
    }

    @Override
    public void trackPaywallShown(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_explore_supplement_screen");
    }

    @Override
    public void trackScreenView(Activity activity) {
        Log2.logger.setTag(tag);
        Log2.logger.log("screen_free_trial");
    }

    @Override
    public void flushEvents() {
        Log2.logger.setTag(tag);
        Log2.logger.log("event_PR_Signin_Form");
    }

    @Override
    public void trackRestore() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_All_Payment_Options");
    }

    @Override
    public void trackCatalogFilter(Activity activity, Publication2 newspaper) {
        // newspaper must be non-null for getDisplayCid.
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "screen_PR_Issue_Order ").append(newspaper.getDisplayCid()).toString());
    }

    @Override
    public void trackCatalogSelection(Publication2 publication2) {
        Log2.logger.log(LogBuilder.begin(Log2.logger, tag, "PR_Favorite_Removed ").append(publication2.getDisplayCid()).toString());
    }

    @Override
    public void onSearchResults() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Results");
    }

    @Override
    public void onSearchPublicationTabClick() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Publication_Tab_Click");
    }

    @Override
    public void onSearchArticleTabClick() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Article_Tab_Click");
    }

    @Override
    public void onSearchInterestTabClick() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Interest_Tab_Click");
    }

    @Override
    public void onSearchBookTabClick() {
        // This overload receives the tag as the literal "Analytics" instead of calling setTag with
        // the tag field, so changing that field would not change the book lines. The other book
        // callbacks below do the same.
        Log2.logger.log("Analytics", "PR_SearchBookTabClick");
    }

    @Override
    public void onSearchHistoryTermClick() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_History_Term_Click");
    }

    @Override
    public void onSearchArticleLoaded(int count, boolean flag) {
        Log2.logger.setTag(tag);
        // A count of 12 with flag false gives "PR_Search_Article_Loaded 12 false".
        Log2.logger.log("PR_Search_Article_Loaded " + count + " " + flag);
    }

    @Override
    public void onSearchInterestClick(boolean flag) {
        Log2.logger.setTag(tag);
        // The flag is appended as "true" or "false". The publication and article click methods
        // below follow the same pattern.
        Log2.logger.log("PR_Search_Interest_Click "+flag);
    }

    @Override
    public void onSearchPublicationClick(boolean flag) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Publication_Click "+flag);
    }

    @Override
    public void onSearchArticleClick(boolean flag) {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Article_Click "+flag);
    }

    @Override
    public void onSearchBookClick(boolean flag) {
        Log2.logger.log("Analytics", "PR_SearchBookClick " + flag);
    }

    @Override
    public void onSearchInterestSeeAllClick() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Interest_SeeAll_Click");
    }

    @Override
    public void onSearchPublicationSeeAllClick() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Publication_SeeAll_Click");
    }

    @Override
    public void onSearchArticleSeeAllClick() {
        Log2.logger.setTag(tag);
        Log2.logger.log("PR_Search_Article_SeeAll_Click");
    }

    @Override
    public void onSearchBookSeeAllClick() {
        Log2.logger.log("Analytics", "PR_Search_BookSeeAllClick");
    }

    /**
     * The Activity argument is not read. mirovikController.currentStatus must be non-null when a
     * tap is reported.
     */
    @Override
    public void onSponsorCarouselTap(Activity activity, int listPosition, String title) {
        // Missing hotspot values are reported as "0"
        String hotspotId = this.mirovikController.currentStatus.id;
        // The null test comes first, so length() is never called on null. An empty id is treated
        // the same as a missing one.
        if (hotspotId == null || hotspotId.length() == 0) {
            hotspotId = "0";
        }
        String industry = this.mirovikController.currentStatus.industry;
        // industry gets the same null-or-empty rule as the id, applied separately, so one can be
        // "0" while the other carries a real value.
        if (industry == null || industry.length() == 0) {
            industry = "0";
        }
        Log2.Logger logger = Log2.logger;
        // The tag is set before the message is assembled. appendSeparated receives the builder,
        // the industry value and a space separator, and the String it returns is what gets logged.
        logger.setTag(tag);
        // For example, with title "Spring", listPosition 2, an empty id and industry "Food", the
        // builder holds "PR_SponsorPDF_tap_Carousel for Spring, listPosition=2, hotspotId=0,
        // industry=" when it is passed on together with "Food".
        String separated = EventHelpers.appendSeparated(
                new StringBuilder().append("PR_SponsorPDF_tap_Carousel for ").append(title)
                        .append(", listPosition=").append(listPosition).append(", hotspotId=")
                        .append(hotspotId).append(", industry="),
                industry, ' ');
        logger.log(separated);
    }

    @Override
    public void onSponsorWelcomeTap(int listPosition, String title) {
        // Missing hotspot values are reported as "0"
        String hotspotId = this.mirovikController.currentStatus.id;
        // Same null-or-empty rule as onSponsorCarouselTap. The two methods differ only in the
        // message prefix and in this one taking no Activity.
        if (hotspotId == null || hotspotId.length() == 0) {
            hotspotId = "0";
        }
        String industry = this.mirovikController.currentStatus.industry;
        if (industry == null || industry.length() == 0) {
            industry = "0";
        }
        Log2.Logger logger = Log2.logger;
        logger.setTag(tag);
        // Builds the same comma-separated fields as the carousel tap, headed by the
        // welcome-message prefix, and logs whatever appendSeparated returns.
        String separated = EventHelpers.appendSeparated(
                new StringBuilder().append("PR_SponsorPDF_tap_WelcomeMessage for ").append(title)
                        .append(", listPosition=").append(listPosition).append(", hotspotId=")
                        .append(hotspotId).append(", industry="),
                industry, ' ');
        logger.log(separated);
    }
}
