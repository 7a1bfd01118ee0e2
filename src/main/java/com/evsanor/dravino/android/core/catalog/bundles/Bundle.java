package com.evsanor.dravino.android.core.catalog.bundles;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.iap.IapProduct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A product bundle of the get-bundles answer. ExpungeStartListener fills the attributes of the
 * bundle element, BundleInfoListener adds one NewspaperBundleInfo per cid item, and
 * BundleLoadTask later attaches the catalog publications.
 */
public final class Bundle {

    public enum ProductType {
        Undefined,
        Subscription,
        PerIssue,
        Trial,
        Hidden
    }

    /** Content kinds, matched by the numeric "content-type" attribute. */
    public enum ContentType {
        Undefined(0),
        Newspaper(1),
        Magazine(2);

        private final int value;

        ContentType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    // The bundle's id as bundle groups list it; bundleId is the same value.
    public String id;
    public String bundleId;
    public long serviceId;
    public String productId;
    public String appProductId;
    public String productName;
    public ProductType productType = ProductType.Undefined;
    public ContentType contentType = ContentType.Undefined;
    public String issueDateFrom;
    public String issueDateTo;
    public int issueDateToAmount;
    public String issueDateToType;
    public boolean isFlexible;
    public boolean isRenewable;
    public boolean isRenewableInAppStore;
    public boolean isSubscription;
    public Date startDate;
    public int issuesLimit;
    public String prepaidIssuesExpiredAfter;
    public String itunesProductId;
    public String currency;
    // The price as the server writes it; price() parses it.
    public String price;
    public int status;
    public boolean isUnlimited;
    public int order;
    // True when no bundle group lists this bundle.
    public boolean standalone;
    public ArrayList items = new ArrayList();
    public ArrayList<NewspaperBundleInfo> newspaperInfos = new ArrayList<>();
    public ArrayList<Publication2> newspapers = new ArrayList<>();
    // Top rated publications of the bundle, filled by BundleRateLoader.
    public ArrayList<Publication2> publications = new ArrayList<>();
    // The store product matched to this bundle, if any.
    public IapProduct iapProduct;

    public final ProductType getType() {
        return productType;
    }

    // The store product id of the bundle
    public final String sku() {
        String value = appProductId;
        return value == null || value.length() == 0 ? null : value;
    }

    // The bundle price; a missing or malformed value counts as 0.
    public final float price() {
        if (price == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(price.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public final List<String> getCids() {
        ArrayList<String> cids = new ArrayList<>();
        for (NewspaperBundleInfo info : newspaperInfos) {
            if (!cids.contains(info.getCatalogId())) {
                cids.add(info.getCatalogId());
            }
        }
        return cids;
    }

    /** The cids of the titles the bundle names, without the "all" entry. */
    public final List<String> getTitleIds() {
        List<String> ids = getCids();
        ids.remove("all");
        return ids;
    }

    /**
     * True when the bundle covers every title of its content type: it names no single title, or
     * it has an "all" entry.
     */
    public final boolean includesAllOfType() {
        if (contentType != ContentType.Newspaper && contentType != ContentType.Magazine) {
            return false;
        }
        List<String> cids = getCids();
        return cids.isEmpty() || cids.contains("all");
    }

    public final List<String> newspaperCids() {
        return getCids();
    }

    // Only bundles with status 1 are offered.
    public final boolean isActive() {
        return status == 1;
    }

    public final boolean isHidden() {
        return productType == ProductType.Hidden;
    }

    public final boolean isPerIssue() {
        return productType == ProductType.PerIssue;
    }

    public final boolean isTrial() {
        return productType == ProductType.Trial;
    }

    // A bundle that covers exactly one issue.
    public final boolean isSingleIssue() {
        return issuesLimit == 1;
    }

    // Sold through the store: it has a store product id.
    public final boolean isCommercial() {
        return sku() != null;
    }

    public final boolean isOneTimePurchase() {
        return !isSubscription && !isRenewable && !isRenewableInAppStore;
    }

    /**
     * True when one of the cids is in the bundle. An "all" entry matches every cid.
     */
    public final boolean matchesAny(String... cids) {
        for (NewspaperBundleInfo info : newspaperInfos) {
            String catalogId = info.getCatalogId();
            if ("all".equals(catalogId)) {
                return true;
            }
            for (String cid : cids) {
                if (catalogId.equals(cid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean containsAnyCid(String... cids) {
        return matchesAny(cids);
    }

    /**
     * Whether an issue of the given date falls in the bundle's range, which reaches back
     * issueDateToAmount units of issueDateToType (D, W, M or Y) from today. Unlimited bundles, a
     * range of 0 and a null date always match.
     */
    public final boolean isAvailableFor(Date issueDate) {
        if (issueDate == null || isUnlimited || issueDateToAmount <= 0 || issueDateToType == null) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        switch (issueDateToType.trim().toUpperCase()) {
            case "D":
                calendar.add(Calendar.DAY_OF_YEAR, -issueDateToAmount);
                break;
            case "W":
                calendar.add(Calendar.WEEK_OF_YEAR, -issueDateToAmount);
                break;
            case "M":
                calendar.add(Calendar.MONTH, -issueDateToAmount);
                break;
            case "Y":
                calendar.add(Calendar.YEAR, -issueDateToAmount);
                break;
            default:
                return true;
        }
        return !issueDate.before(calendar.getTime());
    }
}
