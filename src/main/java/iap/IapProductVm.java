/*
 * Immutable holder for an in-app product's display texts and flags, with field-by-field equals,
 * hashCode and toString in the manner of a Kotlin data class. Any String field may be null, and
 * the only constructor always sets isRenewable to false.
 */
package iap;

import kotlin.jvm.internal.Intrinsics;

public final class IapProductVm {
    public final String title;
    public final String description;
    public final String pricingInfo;
    public final String price;
    public final boolean isFreeTrialAvailable;
    public final String actionTitle;
    public final boolean isRenewable;

    public IapProductVm(String title, String description, String pricingInfo, String price,
            boolean isFreeTrialAvailable, String actionTitle) {
        this.title = title;
        this.description = description;
        this.pricingInfo = pricingInfo;
        this.price = price;
        this.isFreeTrialAvailable = isFreeTrialAvailable;
        this.actionTitle = actionTitle;
        // No renewal flag is taken, so every instance built here is non-renewable.
        isRenewable = false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash, 0 for null, is added and the sum multiplied by 31, with isRenewable
        // added last without multiplying; with every String null and both flags false this gives
        // (0+1237)*31 = 38347, then 38347*31 = 1188757, then 1188757+1237 = 1189994.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        result = (result + (pricingInfo == null ? 0 : pricingInfo.hashCode())) * 31;
        result = (result + (price == null ? 0 : price.hashCode())) * 31;
        result = (result + Boolean.hashCode(isFreeTrialAvailable)) * 31;
        result = (result + (actionTitle != null ? actionTitle.hashCode() : 0)) * 31;
        return Boolean.hashCode(isRenewable) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("IapProductVm(title=").append(title)
                .append(", description=").append(description)
                .append(", pricingInfo=").append(pricingInfo)
                .append(", price=").append(price)
                .append(", isFreeTrialAvailable=").append(isFreeTrialAvailable)
                .append(", actionTitle=").append(actionTitle)
                .append(", isRenewable=");
        // The result reads like IapProductVm(title=A, ..., isRenewable=false), and null fields
        // print as null.
        return builder.append(isRenewable).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality one-sided.
        if (!(o instanceof IapProductVm)) {
            return false;
        }
        IapProductVm other = (IapProductVm) o;
        // areEqual treats two nulls as equal and otherwise calls equals, so null-safe comparison
        // needs no extra checks.
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(pricingInfo, other.pricingInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(price, other.price)) {
            return false;
        }
        if (isFreeTrialAvailable != other.isFreeTrialAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(actionTitle, other.actionTitle)) {
            return false;
        }
        // The same seven fields feed hashCode, so equal instances always hash equally.
        return isRenewable == other.isRenewable;
    }
}
