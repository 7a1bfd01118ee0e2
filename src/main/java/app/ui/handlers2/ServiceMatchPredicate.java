/*
 * Kotlin one-argument predicate over ServicePair events for the owning payment fragment. It
 * returns Boolean true while the fragment has no issues response or that response has no service.
 * Otherwise it returns whether the pair's first service has the same name as the response's
 * service, compared null-safely.
 */
package app.ui.handlers2;

import app.events.ServicePair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceMatchPredicate extends Lambda implements Function1 {
    public final PaymentOptionsFragment owner;

    public ServiceMatchPredicate(PaymentOptionsFragment paymentOptionsFragment2) {
        super(1);
        this.owner = paymentOptionsFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        ServicePair servicePair = (ServicePair) obj;
        Intrinsics.checkNotNullParameter(servicePair, "e");
        // Any service matches until the response has one of its own
        if (owner.issuesResponse != null && owner.issuesResponse.service != null) {
            return Intrinsics.areEqual(servicePair.first.getName(), owner.issuesResponse != null && owner.issuesResponse.service != null ? owner.issuesResponse.service.getName() : null);
        }
        return true;
    }
}
