package app.access;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.catalog.loader.BundleStatus;
import app.di.AppContainer;

public final class SubscriptionState {
    public ArrayList<BundleStatus> activeSubscriptions;
    public String countryCode;
    public String currency;
    public String defaultCountry;
    public Date expiryDate;
    public boolean hasPendingAccess;
    public boolean isAutoRenew;
    public boolean isCancelled;
    public boolean isPremium;
    public String plan;
    public String accountId;
    public String email;
    public String productId;
    public int trialDays;
    public int subscriptionType;
    public boolean isTrial;
    /** The account buys single issues with credits; issueCredits is how many are left. */
    public boolean hasIssueCredits;
    public int issueCredits;
    /** The subscription's server id ("subscription-id"). */
    public String subscriptionId;
    /** Last four characters of the decimal hash of subscriptionId; "0000" without an id. */
    public String idSuffix;
    /** Status code of the subscription ("subscription-status"). */
    public int status;
    /** The account reads without limits ("is-unlimited-account"). */
    public boolean unlimitedAccount;
    /** How the subscription behaves, as the server names it ("subscription-behaviour"). */
    public String behaviour;
    /** The expiry date is not to be shown ("expiration-date-hidden"). */
    public boolean expirationDateHidden;
    /** The subscription type as the server names it ("subscription-type"). */
    public String type;
    /** The account started with a free trial ("initialFreeTrial"). */
    public boolean initialFreeTrial;

    public SubscriptionState() {
        this.activeSubscriptions = new ArrayList<BundleStatus>();
    }

    /**
     * Counts whole days until date, rounding up only inside the last day. 36 h left gives 1, 10 h
     * left gives 1, 10 h past gives 0, 36 h past gives -1, and null gives 0.
     */
    public long daysUntil(Date date) {
        if (date == null) {
            return 0;
        }
        long time = date.getTime() - new Date().getTime();
        long days = TimeUnit.MILLISECONDS.toDays(time);
        // Less than a full day left still counts as one day
        return days == 0 && time > 0 ? 1 : days;
    }

    public String getCountry() {
        // A saved country overrides defaultCountry. The result is null when neither is set.
        String string = AppContainer.getExistingInstance().getUserSettings().mainPrefs.getString("subscription_country", null);
        return string == null ? defaultCountry : string;
    }

    /**
     * Returns a new list holding only bundles with isFreeTrialBundle set. hasSubscriptions and
     * isExpired both rely on it.
     */
    public List<BundleStatus> getActiveSubscriptions() {
        ArrayList arrayList = this.activeSubscriptions;
        ArrayList arrayList2 = new ArrayList();
        for (Object next : arrayList) {
            if (((BundleStatus) next).isFreeTrialBundle) {
                arrayList2.add(next);
            }
        }
        return arrayList2;
    }

    public boolean hasAccess() {
        // Needs the paid type, plus pending access or at least one bundle, and no expiry.
        return isPaidType() && (this.hasPendingAccess || hasSubscriptions()) && !isExpired();
    }

    public boolean hasProduct(String str) {
        // A bundle counts only while its endDate, in epoch milliseconds, is later than now.
        long time = new Date().getTime();
        ArrayList arrayList = this.activeSubscriptions;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (((BundleStatus) obj).endDate > time) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            arrayList3.add(((BundleStatus) it.next()).productId);
        }
        return arrayList3.contains(str);
    }

    public boolean isExpired() {
        Date date = this.expiryDate;
        // With bundles, a non-paid type always counts as expired. Without bundles, only pending
        // access can expire, through an expiry date at or before now or through zero trial days.
        if (hasSubscriptions()) {
            // Expired unless a paid subscription still has an active bundle
            boolean hasActiveBundle = false;
            if (isPaidType()) {
                Iterator<BundleStatus> it = getActiveSubscriptions().iterator();
                while (it.hasNext()) {
                    if (it.next().endDate > System.currentTimeMillis()) {
                        hasActiveBundle = true;
                        break;
                    }
                }
            }
            if (!hasActiveBundle) {
                return true;
            }
        } else if (this.hasPendingAccess && (date != null && date.getTime() <= System.currentTimeMillis() || this.trialDays == 0)) {
            return true;
        }
        return false;
    }

    public boolean hasSubscriptions() {
        return !getActiveSubscriptions().isEmpty();
    }

    public boolean isPaidType() {
        return this.subscriptionType == 1;
    }
}
