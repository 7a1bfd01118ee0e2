/*
 * Spinner callback that moves a publication screen to the picked service. It sets currentService
 * first, then updates the selection, service info and subscribe button, so those calls run only
 * once the new service is in place.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.publications3.PublicationViewModel;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

/**
 * The service spinner of a publication: picking another service makes it the view model's
 * current service and reloads the order and subscription state for it.
 */
public final class ServiceSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ArrayAdapter<Service> adapter;
    public final PublicationViewModel viewModel;

    public ServiceSelectedListener(ArrayAdapter<Service> adapter, PublicationViewModel viewModel) {
        this.adapter = adapter;
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Service service = adapter.getItem(position);
        // Picking the service that is already current returns early and nothing is reloaded; a
        // null item from the adapter is ignored in the same way.
        if (service == null || service.equals(viewModel.currentService.getValue())) {
            return;
        }
        viewModel.currentService.setValue(service);
        Publication2 newspaper = viewModel.currentNewspaper.getValue();
        // With no newspaper loaded there is no cid to update the selection for, so only the
        // service info and the subscribe button are refreshed.
        if (newspaper != null) {
            viewModel.updateSelection(newspaper.cid);
        }
        viewModel.refreshServiceInfo();
        viewModel.updateSubscribeButton();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
