package app.subscription2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import model.SubscriptionItem;

/**
 * Orders subscriptions by id ascending, which is the order they were stored in (oldest first).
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
        return Integer.valueOf(Long.compare(subscriptionItem.id, subscriptionItem2.id));
    }
}
