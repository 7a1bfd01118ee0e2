/*
 * Key selector that returns first.dirty from a ServicePair event, used as CompassArticleTracker's
 * distinctUntilChanged key for service changes.
 */
package analytics3;

import app.events.ServicePair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserAccessSelector extends Lambda implements Function1 {
    public static final UserAccessSelector INSTANCE = new UserAccessSelector();

    public UserAccessSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ServicePair it = (ServicePair) o;
        return it.first.dirty;
    }
}
