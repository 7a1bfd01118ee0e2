/*
 * Declares the events the app reports to analytics. Each track method names one event and takes
 * the activity, content or values it concerns, while flushEvents, setAnalyticsEnabled and
 * setPremiumState set state on a tracker. The nested enums pair each constant with a fixed label
 * string, read through getValue, except ContentType, which has none. PurchaseItem bundles one
 * bought product with its category, price, currency and value for trackItemPurchase.
 */
package app.analytics3;

import android.app.Activity;

import java.util.Objects;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.issue.Article;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import app.issue2.Issue;

/**
 * Only onRefreshSubscription has a body, so every other method must be implemented by each
 * tracker, and a method added here breaks all implementations unless it also gets a default body.
 */
public interface AnalyticsTracker {

    void flushEvents();

    void setAnalyticsEnabled(boolean enabled);

    void setPremiumState(boolean premium);

    void trackAdImpression(Activity activity, Article article);

    void trackAppOpen();

    void trackArticleRead(Activity activity, Article article);

    void trackArticleView(Activity activity);

    void trackBackground();

    void trackBannerClick(Activity activity);

    void trackProductView(Issue issue);

    void trackCartUpdate(Issue issue);

    void trackCatalogFilter(Activity activity, Publication2 publication);

    void trackCatalogItem(Publication2 publication, boolean flag);

    void trackCatalogScreen(Activity activity, Publication2 publication);

    void trackCatalogSelection(Publication2 publication);

    void trackCatalogOpen(Publication2 publication);

    void trackCollection(Activity activity, Collection collection);

    void trackConsent(boolean granted, String first, String second, OpenSource openSource);

    void trackContentView(ContentType contentType, String id);

    void trackStop();

    void trackDialog(Activity activity);

    void trackPaywallShown(Activity activity);

    void trackError(String error, String details);

    void trackNavigation(String event, String value);

    void trackFeatureToggle(String feature, boolean enabled);

    void trackForeground();

    void trackCheckout(Activity activity, Issue issue);

    void trackLinkOpen(Activity activity, String link);

    void trackLoginScreen(Activity activity);

    void trackLogout();

    void trackNewSession();

    void trackTopicSelected(String noun);

    void trackNotification(Activity activity);

    void trackOfferResponse(PromoType promoType, OfferAction offerAction, HomeTab homeTab);

    void trackOnboardingStart();

    void trackOrigin(String first, String second, OpenSource openSource);

    void trackPause();

    void trackSignup();

    void trackPurchaseComplete(Issue issue);

    void trackPurchaseStarted(Activity activity, Issue issue);

    void trackPushOpen(String id);

    void trackRating(int rating);

    void trackReset();

    void trackRestore();

    /**
     * The user asked the store to check again for a subscription bought earlier on the payment
     * options of a publication (cid, slug). Counts as a restore of purchases.
     */
    default void onRefreshSubscription(String cid, String slug) {
        // An implementation that overrides only trackRestore also receives refresh requests
        // through this path, but cid and slug are dropped unless this method is overridden too.
        trackRestore();
    }

    void trackResume();

    void trackRevenue(double amount, String currency);

    void trackScreenView(Activity activity);

    void trackSearch(String query);

    void trackDeepLink(String service);

    void trackServiceUsage(String event, Service service);

    void trackSessionEnd();

    void trackSettingsOpen(Activity activity);

    void trackShare(Activity activity);

    void trackSplash(Activity activity);

    void trackSubscriptionPlan(String first, String second, String third, String fourth);

    void trackSubscriptionUpdated(Article article);

    void trackTabSelected(Activity activity, String tab, ScreenSource screenSource);

    void trackSourceVisit(Activity activity, String first, String second);

    void trackTransaction(String first, String second, Article article, Article otherArticle, boolean flag);

    void trackWidgetTap(Activity activity, String widget);

    void registerTrackersProvider(PermissionState permissionState);

    void trackItemPurchase(PurchaseItem purchaseItem, Publication2 publication);

    /**
     * Each label differs from its constant name in spacing, for example ForYou gives "For You".
     * ScreenSource reuses the ForYou and Publications labels, so compare constants rather than
     * labels.
     */
    public enum HomeTab {
        ForYou("For You"),
        Publications("Publications"),
        Accounts("Accounts");

        /**
         * Built once when the class loads, from values() in declaration order, so getEntries
         * returns the same list on every call without the array copy that values() makes.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        public static EnumEntries<HomeTab> getEntries() {
            return $ENTRIES;
        }

        private HomeTab(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Newspaper's label is "Issue replica" and OnboardingInterest's is "Onboarding Interests", so
     * neither label can be derived from its constant name.
     */
    public enum ScreenSource {
        ForYou("For You"),
        Publications("Publications"),
        OnboardingInterest("Onboarding Interests"),
        Newspaper("Issue replica");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        public static EnumEntries<ScreenSource> getEntries() {
            return $ENTRIES;
        }

        private ScreenSource(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * This enum has no label field, so its only string form is the constant name, such as
     * "Campaign".
     */
    public enum ContentType {
        Article,
        Issue,
        Comment,
        Campaign;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ContentType> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * The labels are the lowercase constant names, for example Proceed gives "proceed".
     */
    public enum OfferAction {
        Close("close"),
        Proceed("proceed"),
        Presented("presented");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        public static EnumEntries<OfferAction> getEntries() {
            return $ENTRIES;
        }

        private OfferAction(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * PersonalizationCompleted gives "Personalization Completed", which differs from the
     * Personalization label only by the added word.
     */
    public enum PromoType {
        PremiumTrial("Premium Trial"),
        HotSpotServices("HotSpot Services"),
        Personalization("Personalization"),
        PersonalizationCompleted("Personalization Completed"),
        Books("Books");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        public static EnumEntries<PromoType> getEntries() {
            return $ENTRIES;
        }

        private PromoType(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * The labels are the lowercase snake_case forms of the names, for example DOWNLOADED_ISSUE
     * gives "downloaded_issue".
     */
    public enum OpenSource {
        DOWNLOADED_ARTICLE("downloaded_article"),
        DOWNLOADED_ISSUE("downloaded_issue"),
        SETTINGS("settings");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        public static EnumEntries<OpenSource> getEntries() {
            return $ENTRIES;
        }

        private OpenSource(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * The labels are the lowercase constant names, for example DENIED gives "denied".
     */
    public enum PermissionState {
        PRESENTED("presented"),
        ALLOWED("allowed"),
        DENIED("denied");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        public static EnumEntries<PermissionState> getEntries() {
            return $ENTRIES;
        }

        private PermissionState(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * SingleCopy maps to "single_copy", so its label cannot be produced by lowercasing the name.
     */
    public enum ProductType {
        Subscription("subscription"),
        SingleCopy("single_copy"),
        Unknown("unknown");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        public static EnumEntries<ProductType> getEntries() {
            return $ENTRIES;
        }

        private ProductType(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * An immutable value type: its eight fields are final and public and are set once by the
     * constructor. equals, hashCode and toString all cover every field, quantity included.
     */
    public static final class PurchaseItem {

        public final ProductType itemCategory;

        public final String itemId;
        public final boolean isPremium;

        public final String itemName;

        public final double price;

        public final String currency;
        // Always 1: every purchase item stands for a single unit.
        public final int quantity;
        /**
         * Set independently of price. The constructor neither derives one from the other nor
         * checks either against quantity.
         */
        public final double value;

        /**
         * The parameter order (itemId, itemName, itemCategory, price, currency, value, isPremium)
         * differs from the field order, and quantity is not a parameter. Price and value are both
         * doubles, so swapping them still compiles.
         */
        public PurchaseItem(String itemId, String itemName, ProductType itemCategory, double price, String currency, double value, boolean isPremium) {
            this.itemId = itemId;
            this.itemName = itemName;
            this.itemCategory = itemCategory;
            this.price = price;
            this.currency = currency;
            this.quantity = 1;
            this.value = value;
            this.isPremium = isPremium;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean samePrice;
            boolean sameQuantity;
            boolean sameValue;
            boolean samePremium;
            // Identity short-circuit: the same instance is equal without any field being compared.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PurchaseItem)) {
                return false;
            }
            PurchaseItem purchaseItem = (PurchaseItem) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // itemId only matches another null.
            if (!Intrinsics.areEqual(this.itemId, purchaseItem.itemId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.itemName, purchaseItem.itemName)) {
                return false;
            }
            if (this.itemCategory != purchaseItem.itemCategory) {
                return false;
            }
            // Double.compare rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, which
            // matches how Double.hashCode treats those values.
            if (Double.compare(this.price, purchaseItem.price) == 0) {
                samePrice = true;
            } else {
                samePrice = false;
            }
            if (!samePrice) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currency, purchaseItem.currency)) {
                return false;
            }
            if (this.quantity == purchaseItem.quantity) {
                sameQuantity = true;
            } else {
                sameQuantity = false;
            }
            if (!sameQuantity) {
                return false;
            }
            if (Double.compare(this.value, purchaseItem.value) == 0) {
                sameValue = true;
            } else {
                sameValue = false;
            }
            if (!sameValue) {
                return false;
            }
            if (this.isPremium == purchaseItem.isPremium) {
                samePremium = true;
            } else {
                samePremium = false;
            }
            if (!samePremium) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in the same order equals checks them. Each step adds one field's
            // hash to the running result and multiplies by 31, so equal values in swapped fields
            // still give a different hash.
            int result = this.itemId.hashCode() * 31;
            result = (Objects.hashCode(this.itemName) + result) * 31;
            result = (this.itemCategory.hashCode() + result) * 31;
            result = (Double.hashCode(this.price) + result) * 31;
            result = (Objects.hashCode(this.currency) + result) * 31;
            result = (Integer.hashCode(this.quantity) + result) * 31;
            result = (Double.hashCode(this.value) + result) * 31;
            // isPremium is added last without a multiply. Boolean.hashCode gives 1231 for true and
            // 1237 for false.
            return Boolean.hashCode(this.isPremium) + result;
        }

        @Override
        public final String toString() {
            // The enum prints its constant name, for example itemCategory=SingleCopy, not its
            // label "single_copy". The doubles print in Java's default form, so a price of 2 shows
            // as price=2.0.
            return new StringBuilder("PurchaseItem(itemId=").append(this.itemId).append(", itemName=").append(this.itemName)
                    .append(", itemCategory=").append(this.itemCategory).append(", price=").append(this.price)
                    .append(", currency=").append(this.currency).append(", quantity=").append(this.quantity)
                    .append(", value=").append(this.value).append(", isPremium=").append(this.isPremium).append(')').toString();
        }
    }
}
