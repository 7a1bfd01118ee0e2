package app.publications3;

import app.di.AppContainer;
import app.util.StringBuilders;
import com.evsanor.dravino.android.core.Service;

/**
 * Stores a newly selected service for the cid and refreshes the view model.
 */
public final class ServiceSelectionListener implements t1.n_2 {
    public final PublicationViewModel owner;
    public final tr.a0_2 lastSelectedService;

    public ServiceSelectionListener(tr.a0_2 objectRef, String str, PublicationViewModel publicationViewModel) {
        this.lastSelectedService = objectRef;
        this.cid = str;
        this.owner = publicationViewModel;
    }

    public final String cid;

    @Override
    public final void b(Object obj) {
        tr.a0_2 objectRef = this.lastSelectedService;
        String str = this.cid;
        PublicationViewModel publicationViewModel = this.owner;
        Service service = (Service) obj;
        tr.j_2.f(objectRef, "$lastSelectedService");
        tr.j_2.f(str, "$cid");
        tr.j_2.f(publicationViewModel, "this$0");
        tr.j_2.f(service, "newSelectedService");
        // Repeat emissions of the remembered service are ignored. The preference write and the
        // refreshes happen only on a change.
        if (!tr.j_2.a(service, objectRef.b)) {
            objectRef.b = service;
            // Saved per cid. For example, cid abc stores the service id under
            // Order-PreferService-abc.
            AppContainer.getExistingInstance().getUserSettings().preferences.edit().putLong(StringBuilders.concat("Order-PreferService-", str), service.id).apply();
            // The selection is updated before the service info and the subscribe button are
            // refreshed.
            publicationViewModel.updateSelection(str);
            publicationViewModel.refreshServiceInfo();
            publicationViewModel.updateSubscribeButton();
        }
    }
}
