/*
 * Predicate for ServicePair bus events that passes a pair only when its first service is active; a
 * null pair fails the null check and throws.
 */
package app.accounts.settings;

import app.events.ServicePair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServicePairFilter extends Lambda implements Function1 {
    public static final ServicePairFilter INSTANCE = new ServicePairFilter();

    @Override
    public final Object invoke(Object obj) {
        ServicePair pair = (ServicePair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        return pair.first.active;
    }

    public ServicePairFilter() {
        super(1);
    }
}
