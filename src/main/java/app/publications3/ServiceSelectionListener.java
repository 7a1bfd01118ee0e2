/*
 * LiveData observer that reacts to a newly selected service for one cid. When the service differs
 * from the one held in the shared ref, it records the new service and saves its id in preferences
 * under a key built from the cid. It then has the owner update the selection, the service info and
 * the subscribe button, in that order.
 */
package app.publications3;

import app.di.AppContainer;
import app.util.StringBuilders;
import com.evsanor.dravino.android.core.Service;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Ref;

/**
 * Stores a newly selected service for the cid and refreshes the view model.
 */
public final class ServiceSelectionListener implements Observer {
    public final PublicationViewModel owner;
    /**
     * The ref is passed in and written here, so its creator sees each newly recorded service.
     */
    public final Ref.ObjectRef lastSelectedService;

    public ServiceSelectionListener(Ref.ObjectRef objectRef, String str, PublicationViewModel publicationViewModel) {
        this.lastSelectedService = objectRef;
        this.cid = str;
        this.owner = publicationViewModel;
    }

    public final String cid;

    @Override
    public final void onChanged(Object obj) {
        Ref.ObjectRef objectRef = this.lastSelectedService;
        String str = this.cid;
        PublicationViewModel publicationViewModel = this.owner;
        Service service = (Service) obj;
        Intrinsics.checkNotNullParameter(objectRef, "$lastSelectedService");
        Intrinsics.checkNotNullParameter(str, "$cid");
        Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
        Intrinsics.checkNotNullParameter(service, "newSelectedService");
        // An equal service is ignored, so repeated emissions of the same service neither rewrite
        // preferences nor refresh the owner.
        if (!Intrinsics.areEqual(service, objectRef.element)) {
            objectRef.element = service;
            // The key joins the fixed prefix with the cid. apply saves in the background, and the
            // updates below do not wait for it.
            AppContainer.getExistingInstance().getUserSettings().preferences.edit().putLong(StringBuilders.concat("Order-PreferService-", str), service.id).apply();
            publicationViewModel.updateSelection(str);
            publicationViewModel.refreshServiceInfo();
            publicationViewModel.updateSubscribeButton();
        }
    }
}
