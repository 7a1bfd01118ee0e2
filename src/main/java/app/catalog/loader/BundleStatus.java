/*
 * Immutable value describing one subscribed bundle: its ids, trial flag, dates, balances and a
 * list of superior bundle ids, with equality and hashing over all eleven fields.
 * SuperiorBundlesFilter matches these entries to catalog bundles by bundleId.
 */
package app.catalog.loader;

import app.util.HashCombiner;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BundleStatus {

    /**
     * Always null, because the only constructor assigns null and takes no name argument. It
     * therefore never tells two instances apart.
     */
    public final String productName;
    public final boolean isFreeTrialBundle;
    public final long endDate;

    /**
     * Checked non-null. SuperiorBundlesFilter compares it with the catalog Bundle.bundleId by
     * string equality, so "07" and "7" do not match.
     */
    public final String bundleId;

    /**
     * The remaining String fields are not checked and may be null; hashCode and equals handle null
     * for each of them.
     */
    public final String productId;
    public final String userBundleId;
    public final long issueStartDate;
    public final long issueEndDate;
    public final String initialBalance;
    public final String currentBalance;

    /**
     * Checked non-null and compared with List.equals, so the same ids in a different order make
     * two instances unequal.
     */
    public final List<String> superiorBundles;

    /**
     * Takes ten arguments. productName is absent and set to null, and the issueStarDate argument
     * is stored in issueStartDate.
     */
    public BundleStatus(
            final boolean isFreeTrialBundle,
            final long endDate,
            final String bundleId,
            final String productId,
            final String userBundleId,
            final long issueStarDate,
            final long issueEndDate,
            final String initialBalance,
            final String currentBalance,
            final List<String> superiorBundles
    ) {
        Intrinsics.checkNotNullParameter(bundleId, "bundleId");
        Intrinsics.checkNotNullParameter(superiorBundles, "superiorBundles");
        this.productName = null;
        this.isFreeTrialBundle = isFreeTrialBundle;
        this.endDate = endDate;
        this.bundleId = bundleId;
        this.productId = productId;
        this.userBundleId = userBundleId;
        this.issueStartDate = issueStarDate;
        this.issueEndDate = issueEndDate;
        this.initialBalance = initialBalance;
        this.currentBalance = currentBalance;
        this.superiorBundles = superiorBundles;
    }

    public String toString() {
        return "BundleStatus(productName=" + productName + ", isFreeTrialBundle=" + isFreeTrialBundle + ", endDate=" + endDate + ", bundleId=" + bundleId + ", productId=" + productId + ", userBundleId=" + userBundleId + ", issueStarDate=" + issueStartDate + ", issueEndDate=" + issueEndDate + ", initialBalance=" + initialBalance + ", currentBalance=" + currentBalance + ", superiorBundles=" + superiorBundles + ')';
    }

    /**
     * Folds each field into a running value multiplied by 31, in declaration order. A null String
     * adds 0, so productName always contributes 0, and the boolean is mixed in through
     * HashCombiner.combine.
     */
    public int hashCode() {
        String str = this.productName;
        int result = (str == null ? 0 : str.hashCode()) * 31;
        int result2 = HashCombiner.combine(isFreeTrialBundle, result, 31);
        int result3 = (Long.hashCode(endDate) + result2) * 31;
        int result4 = (bundleId.hashCode() + result3) * 31;
        String str2 = this.productId;
        int result5 = (result4 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.userBundleId;
        int result6 = (result5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        int result7 = (result6 + Long.hashCode(issueStartDate)) * 31;
        int result8 = (result7 + Long.hashCode(issueEndDate)) * 31;
        String str4 = this.initialBalance;
        int result9 = (result8 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.currentBalance;
        return ((result9 + (str5 != null ? str5.hashCode() : 0)) * 31) + superiorBundles.hashCode();
    }

    /**
     * Compares the same eleven fields as hashCode, in declaration order, and returns false at the
     * first mismatch. Reference fields are compared null-safely through Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BundleStatus)) {
            return false;
        }
        BundleStatus bundleStatus = (BundleStatus) obj;
        if (!Intrinsics.areEqual((Object) this.productName, (Object) bundleStatus.productName)) {
            return false;
        }
        if (isFreeTrialBundle != bundleStatus.isFreeTrialBundle) {
            return false;
        }
        if (endDate != bundleStatus.endDate) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bundleId, (Object) bundleStatus.bundleId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.productId, (Object) bundleStatus.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.userBundleId, (Object) bundleStatus.userBundleId)) {
            return false;
        }
        if (issueStartDate != bundleStatus.issueStartDate) {
            return false;
        }
        if (issueEndDate != bundleStatus.issueEndDate) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.initialBalance, (Object) bundleStatus.initialBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.currentBalance, (Object) bundleStatus.currentBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.superiorBundles, (Object) bundleStatus.superiorBundles)) {
            return false;
        }
        return true;
    }
}
