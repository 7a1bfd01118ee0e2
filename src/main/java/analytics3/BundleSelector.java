/*
 * Key selector that returns service.dirty from a UserSubscriptionLoaded event.
 * CompassArticleTracker passes it, wrapped, to distinctUntilChanged as the comparison key for
 * those events.
 */
package analytics3;

import app.events.UserSubscriptionLoaded;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BundleSelector extends Lambda implements Function1 {
    public static final BundleSelector INSTANCE = new BundleSelector();

    public BundleSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        UserSubscriptionLoaded it = (UserSubscriptionLoaded) o;
        return it.service.dirty;
    }
}
