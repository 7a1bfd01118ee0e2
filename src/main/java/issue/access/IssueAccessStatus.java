/*
 * Value object describing whether an issue can be opened, holding access and payment flags, the
 * purchasable products, the subscription balance and a formatted price. equals and hashCode cover
 * all six fields in the same order, so two statuses are equal only when every field matches,
 * including the order of the product list. getProductIds turns the product list into the matching
 * list of ids.
 */
package issue.access;

import com.evsanor.dravino.android.iap.IapProduct;


import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jb.IntUtils;

import qc.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class IssueAccessStatus {
    public final List<IapProduct> iapProducts;
    public final boolean isAccessGranted;
    public final boolean needPayment;
    public final int subscriptionBalance;
    /**
     * The only field that is not final; it still takes part in equals and hashCode, so changing it
     * changes both.
     */
    public boolean hasBalance;
    public final String priceFormatted;

    @Override
    public final String toString() {
        return "IssueAccessStatus(isAccessGranted=" + this.isAccessGranted + ", needPayment=" + this.needPayment + ", iapProducts=" + this.iapProducts + ", subscriptionBalance=" + this.subscriptionBalance + ", hasBalance=" + this.hasBalance + ", priceFormatted=" + this.priceFormatted + ')';
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals checks them, multiplying by 31 at each step; the
        // combine helpers take the field, the running hash and that multiplier.
        int result = Boolean.hashCode(this.isAccessGranted) * 31;
        int needPaymentHash = HashUtils.combine(this.needPayment, result, 31);
        int productsHash = (this.iapProducts.hashCode() + needPaymentHash) * 31;
        int balanceHash = IntUtils.combine(this.subscriptionBalance, productsHash, 31);
        int hasBalanceHash = HashUtils.combine(this.hasBalance, balanceHash, 31);
        return this.priceFormatted.hashCode() + hasBalanceHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IssueAccessStatus)) {
            return false;
        }
        IssueAccessStatus other = (IssueAccessStatus) o;
        if (this.isAccessGranted != other.isAccessGranted) {
            return false;
        }
        if (this.needPayment != other.needPayment) {
            return false;
        }
        // Null-safe list comparison: the lists are equal only with the same products in the same
        // order.
        if (!Intrinsics.areEqual(this.iapProducts, other.iapProducts)) {
            return false;
        }
        if (this.subscriptionBalance != other.subscriptionBalance) {
            return false;
        }
        if (this.hasBalance != other.hasBalance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceFormatted, other.priceFormatted)) {
            return false;
        }
        return true;
    }

    public IssueAccessStatus(boolean isAccessGranted, boolean needPayment, List<IapProduct> iapProducts, int subscriptionBalance, boolean hasBalance, String priceFormatted) {
        this.isAccessGranted = isAccessGranted;
        this.needPayment = needPayment;
        this.iapProducts = iapProducts;
        this.subscriptionBalance = subscriptionBalance;
        this.hasBalance = hasBalance;
        this.priceFormatted = priceFormatted;
    }

    public final List<String> getProductIds() {
        List<IapProduct> list = this.iapProducts;
        // Capacity is the list size when the list is a collection. Ids keep product order and
        // duplicates, and an empty list gives an empty result.
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = ((Iterable) list).iterator();
        while (it.hasNext()) {
            arrayList.add(((IapProduct) it.next()).productId);
        }
        return arrayList;
    }
}
