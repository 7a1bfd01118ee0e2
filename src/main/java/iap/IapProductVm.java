package iap;

import a.e_2;

import androidx.recyclerview.widget.z_2;

import qc.b_2;

import tr.j_2;

/**
 * View model for one purchasable product. Equality and hashing cover all seven fields.
 */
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
        // This constructor always sets isRenewable to false.
        isRenewable = false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, multiplying by 31 after each. A null string adds
        // 0.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        result = (result + (pricingInfo == null ? 0 : pricingInfo.hashCode())) * 31;
        result = (result + (price == null ? 0 : price.hashCode())) * 31;
        result = b_2.a(isFreeTrialAvailable, result, 31);
        result = (result + (actionTitle != null ? actionTitle.hashCode() : 0)) * 31;
        // isRenewable is added last without a final multiply.
        return Boolean.hashCode(isRenewable) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = e_2.c("IapProductVm(title=").append(title)
                .append(", description=").append(description)
                .append(", pricingInfo=").append(pricingInfo)
                .append(", price=").append(price)
                .append(", isFreeTrialAvailable=").append(isFreeTrialAvailable)
                .append(", actionTitle=").append(actionTitle)
                .append(", isRenewable=");
        // The result has the form IapProductVm(title=…, …, isRenewable=false).
        return z_2.d(builder, isRenewable, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IapProductVm)) {
            return false;
        }
        IapProductVm other = (IapProductVm) o;
        if (!j_2.a(title, other.title)) {
            return false;
        }
        if (!j_2.a(description, other.description)) {
            return false;
        }
        if (!j_2.a(pricingInfo, other.pricingInfo)) {
            return false;
        }
        if (!j_2.a(price, other.price)) {
            return false;
        }
        if (isFreeTrialAvailable != other.isFreeTrialAvailable) {
            return false;
        }
        if (!j_2.a(actionTitle, other.actionTitle)) {
            return false;
        }
        // Strings compare null-safely, so two null titles are equal.
        return isRenewable == other.isRenewable;
    }
}
