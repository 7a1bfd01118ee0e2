package app.subscription2;

import functions.Function2;

import intrinsics.Lambda;

import subscriptions.SubscriptionItem;

/**
 * Orders subscriptions by sortKey ascending with compareTo, not by any other date field. A null
 * sortKey on the first item throws NullPointerException.
 */
public final class ByDateComparator extends Lambda implements Function2 {
    public static final ByDateComparator instance = new ByDateComparator();

    public ByDateComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubscriptionItem subscriptionItem = (SubscriptionItem) obj;
        SubscriptionItem subscriptionItem2 = (SubscriptionItem) obj2;
        return Integer.valueOf(subscriptionItem.sortKey.compareTo(subscriptionItem2.sortKey));
    }
}
