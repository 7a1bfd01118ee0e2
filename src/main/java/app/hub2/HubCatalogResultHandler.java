/*
 * Callback passed to recentIssuesBuffer.load for a single newspaper; when that load delivers a
 * resource, it forwards it to onNewspapersLoaded along with the service-and-cid key it was created
 * for, so the view model can tell which newspaper answered.
 */
package app.hub2;

import com.evsanor.dravino.android.core.Service;

import app.access.Resource;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HubCatalogResultHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;
    /**
     * This is the same Pair used as the buffer key, kept so a late result can be matched back to
     * its newspaper.
     */
    public final Pair<Service, String> cidKey;

    public HubCatalogResultHandler(PublicationsHubViewModel publicationsHubViewModel, Pair<Service, String> catalogResult) {
        super(1);
        this.viewModel = publicationsHubViewModel;
        this.cidKey = catalogResult;
    }

    @Override // Function1
    public final Object invoke(Object object) {
        Resource resource = (Resource) object;
        Intrinsics.checkNotNullParameter(resource, "it");
        this.viewModel.onNewspapersLoaded(resource, this.cidKey);
        return Unit.INSTANCE;
    }
}
