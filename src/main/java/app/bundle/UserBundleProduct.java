/*
 * Holds one user-owned bundle purchase: a numeric id, the BundleProduct, a SubscriptionState, an
 * optional renewal date and a mutable list of Publication2 items that starts empty. It behaves as
 * a value type. toString, equals and hashCode all cover the same five fields, so two instances
 * with equal fields compare and hash alike.
 */
package app.bundle;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.purchase.BundleProduct;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.catalog.loader.SubscriptionState;

import strings.StringBuilders;

public final class UserBundleProduct {
    public int userProductId;
    public SubscriptionState status;
    public BundleProduct bundleProduct;
    public final List<Publication2> bundleItems;
    public Date renewDate;

    /**
     * Only status is null-checked. renewDate always starts null and bundleItems always starts as a
     * new empty ArrayList, so callers fill in the items and the date afterwards.
     */
    public UserBundleProduct(int i, BundleProduct bundleProduct, SubscriptionState subscriptionState) {
        ArrayList<Publication2> list = new ArrayList<>();
        Intrinsics.checkNotNullParameter(subscriptionState, "status");
        this.userProductId = i;
        this.bundleProduct = bundleProduct;
        this.status = subscriptionState;
        this.renewDate = null;
        this.bundleItems = list;
    }

    @Override
    public final String toString() {
        return StringBuilders.builder("UserBundleProduct(userProductId=").append(this.userProductId).append(", bundleProduct=").append(this.bundleProduct)
                .append(", status=").append(this.status).append(", renewDate=").append(this.renewDate).append(", bundleItems=").append(this.bundleItems).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserBundleProduct)) {
            return false;
        }
        UserBundleProduct userBundleProduct = (UserBundleProduct) obj;
        if (this.userProductId != userBundleProduct.userProductId || !Intrinsics.areEqual(this.bundleProduct, userBundleProduct.bundleProduct) || this.status != userBundleProduct.status || !Intrinsics.areEqual(this.renewDate, userBundleProduct.renewDate) || !Intrinsics.areEqual(this.bundleItems, userBundleProduct.bundleItems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over userProductId, bundleProduct, status, renewDate and
        // bundleItems, in that order. Only renewDate is null-guarded, and a null date contributes
        // 0. Every field is public and bundleItems is mutable, so the hash changes whenever any of
        // them does, for example after an item is added to the list.
        int hashCode = (this.status.hashCode() + ((this.bundleProduct.hashCode() + (Integer.hashCode(this.userProductId) * 31)) * 31)) * 31;
        Date date = this.renewDate;
        return this.bundleItems.hashCode() + ((hashCode + (date == null ? 0 : date.hashCode())) * 31);
    }
}
