package app.ui.dialogs;

import com.evsanor.dravino.android.core.Service;

import app.premium.PurchaseAction;

/**
 * Forwards the chosen service to the callback carried by the SelectService action.
 */
public final class ServiceCallback extends tr.l implements sr.l<Service, fr.n_2> {
    public final PurchaseAction.SelectService action;

    public ServiceCallback(PurchaseAction.SelectService selectService) {
        super(1);
        this.action = selectService;
    }

    @Override
    public fr.n_2 invoke(Service service) {
        this.action.callback.invoke(service);
        return fr.n_2.a;
    }
}
