package app.ui.handlers2;

import app.premium.PurchaseAction;

import com.evsanor.dravino.android.core.Service;

import fr.Unit;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Adapts a SelectService action into a one-argument function. It forwards the chosen service to
 * the action's own callback and returns Unit.
 */
public final class ServiceCallbackAdapter extends Lambda implements Function1 {
    public final PurchaseAction.SelectService callback;

    public ServiceCallbackAdapter(PurchaseAction.SelectService selectService) {
        super(1);
        this.callback = selectService;
    }

    @Override
    public final Object invoke(Object obj) {
        Service service = (Service) obj;
        Intrinsics.f(service, "service");
        PurchaseAction.SelectService selectService = this.callback;
        selectService.callback.invoke(service);
        return Unit.a;
    }
}
