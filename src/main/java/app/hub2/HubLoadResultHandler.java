/*
 * Callback for the combined recent-issues request started by HubLoadHandler; it passes whatever
 * resource the buffer delivers to updateHubItems, the same method used when load returns a
 * finished result immediately.
 */
package app.hub2;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HubLoadResultHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public HubLoadResultHandler(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // Function1
    public final Object invoke(Object object) {
        Resource resource = (Resource) object;
        Intrinsics.checkNotNullParameter(resource, "it");
        this.viewModel.updateHubItems(resource);
        return Unit.INSTANCE;
    }
}
