package app.publications3;

import androidx.lifecycle.Observer;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Follows PublicationViewModel.currentService. When the chosen service differs from the one last
 * seen (held in serviceRef), the selection is rebuilt for the new service and its subscription
 * state reloaded, as the service change events do.
 */
public final class ServiceObserver implements Observer<Service> {
    public final Ref.ObjectRef<Service> serviceRef;
    public final String newspaperCid;
    public final PublicationViewModel viewModel;

    public ServiceObserver(Ref.ObjectRef serviceRef, String newspaperCid, PublicationViewModel viewModel) {
        this.serviceRef = serviceRef;
        this.newspaperCid = newspaperCid;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Service service) {
        if (service == null || Intrinsics.areEqual(service, this.serviceRef.element)) {
            return;
        }
        this.serviceRef.element = service;
        this.viewModel.updateSelection(this.newspaperCid);
        this.viewModel.refreshServiceInfo();
        this.viewModel.updateSubscribeButton();
    }
}
