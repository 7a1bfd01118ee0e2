/*
 * Kotlin one-argument function that passes a Service on to the callback of a
 * PurchaseAction.SelectService and returns Unit. The argument is cast to Service, so another type
 * throws ClassCastException, and a null argument fails the non-null check before the callback
 * runs.
 */
package app.ui.handlers2;

import app.premium.PurchaseAction;

import com.evsanor.dravino.android.core.Service;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceCallbackAdapter extends Lambda implements Function1 {
    public final PurchaseAction.SelectService callback;

    public ServiceCallbackAdapter(PurchaseAction.SelectService selectService) {
        super(1);
        this.callback = selectService;
    }

    @Override
    public final Object invoke(Object obj) {
        Service service = (Service) obj;
        Intrinsics.checkNotNullParameter(service, "service");
        PurchaseAction.SelectService selectService = this.callback;
        selectService.callback.invoke(service);
        return Unit.INSTANCE;
    }
}
