/*
 * Selector for HomeViewModel's ServicePair filter, shared as one static instance: it returns the
 * first service's dirty flag, so only pairs with a dirty first service pass.
 */
package app.home3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.events.ServicePair;

public final class SessionTokenSelector extends Lambda implements Function1 {
    public static final SessionTokenSelector instance = new SessionTokenSelector();

    public SessionTokenSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ServicePair it = (ServicePair) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.first.dirty;
    }
}
