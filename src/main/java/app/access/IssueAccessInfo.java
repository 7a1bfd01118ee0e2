package app.access;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * What the server says about the user's access to a service's issues: the store product that
 * unlocks them, the products the user may buy there, the free issues and until when the access
 * holds.
 */
public final class IssueAccessInfo {

    /** The store product that unlocks the issues; null when there is none. */
    public final String productId;

    /** The product ids the user may buy for this service. */
    public final List<String> availableProducts;

    /** The number of free issues the server reports for the user. */
    public final int freeIssueCount;

    /** Whether the user may still open an issue as a free issue. */
    public final boolean canUseFreeIssue;

    /** When the access ends; null when it does not end. */
    public final Date expirationDate;

    public IssueAccessInfo(String productId, List<String> availableProducts, int freeIssueCount, boolean canUseFreeIssue, Date expirationDate) {
        this.productId = productId;
        this.availableProducts = availableProducts != null ? availableProducts : Collections.<String>emptyList();
        this.freeIssueCount = freeIssueCount;
        this.canUseFreeIssue = canUseFreeIssue;
        this.expirationDate = expirationDate;
    }

    /** True once the access has ended. */
    public boolean isExpired() {
        return expirationDate != null && expirationDate.before(new Date());
    }

    /** True when the product can be bought for this service; a null id never can. */
    public boolean isProductAvailable(String productId) {
        return productId != null && availableProducts.contains(productId);
    }
}
