/*
 * A value holder for a premium product id and a trial-eligibility flag, with Kotlin data-class
 * style toString, equals and hashCode. The no-argument constructor gives a null id and a false
 * flag.
 */
package app.subscription;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumProductInfo {
    public final String premiumProductId;
    public final boolean trialEligible;

    public PremiumProductInfo() {
        this.premiumProductId = null;
        this.trialEligible = false;
    }

    public PremiumProductInfo(String premiumProductId, boolean trialEligible) {
        this.premiumProductId = premiumProductId;
        this.trialEligible = trialEligible;
    }

    @Override
    public String toString() {
        // For the no-argument instance this yields "PremiumProductInfo(premiumProductId=null,
        // isTrialEligible=false)".
        StringBuilder sb = new StringBuilder();
        sb.append("PremiumProductInfo(");
        sb.append("premiumProductId=");
        sb.append(this.premiumProductId);
        sb.append(", ");
        sb.append("isTrialEligible=");
        sb.append(this.trialEligible);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PremiumProductInfo)) return false;
        PremiumProductInfo that = (PremiumProductInfo) o;
        // Intrinsics.areEqual counts two null ids as equal, so two empty instances are equal.
        if (!Intrinsics.areEqual(this.premiumProductId, that.premiumProductId))
            return false;
        if (this.trialEligible != that.trialEligible) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating nulls as equal. For example, the
        // empty instance hashes to 0*31 + Boolean.hashCode(false) = 1237.
        int result = premiumProductId == null ? 0 : premiumProductId.hashCode();
        result = result * 31 + Boolean.hashCode(trialEligible);
        return result;
    }
}
