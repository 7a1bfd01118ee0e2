/*
 * Passes the Service it receives on to the callback stored in a SelectService action, adapting
 * that callback to a Kotlin Function1 that returns Unit.
 */
package app.ui.dialogs;

import com.evsanor.dravino.android.core.Service;

import app.premium.PurchaseAction;

public final class ServiceCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Service, kotlin.Unit> {
    public final PurchaseAction.SelectService action;

    public ServiceCallback(PurchaseAction.SelectService selectService) {
        super(1);
        this.action = selectService;
    }

    @Override
    public kotlin.Unit invoke(Service service) {
        this.action.callback.invoke(service);
        return kotlin.Unit.INSTANCE;
    }
}
