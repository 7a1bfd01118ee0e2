/*
 * Kotlin one-argument function that stores the first service of a ServicePair event as the service
 * of the owning fragment's issues response, the value that ServiceMatchPredicate compares names
 * against. When there is no response yet, the event is ignored; Unit is returned either way.
 */
package app.ui.handlers2;

import app.events.ServicePair;

import com.evsanor.dravino.android.core.GetIssuesResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceUpdater extends Lambda implements Function1 {
    public final PaymentOptionsFragment owner;

    public ServiceUpdater(PaymentOptionsFragment paymentOptionsFragment) {
        super(1);
        this.owner = paymentOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ServicePair servicePair = (ServicePair) obj;
        Intrinsics.checkNotNullParameter(servicePair, "service");
        GetIssuesResponse getIssuesResponse = this.owner.issuesResponse;
        if (getIssuesResponse != null) {
            getIssuesResponse.service = servicePair.first;
        }
        return Unit.INSTANCE;
    }
}
