/*
 * Rebuilds the hub sections of a PublicationsHubViewModel whenever a Resource response arrives,
 * whatever its state.
 */
package app.publications3;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReloadOnResponseAction extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ReloadOnResponseAction(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        onResponse((Resource) obj);
        return Unit.INSTANCE;
    }

    private final void onResponse(Resource resource) {
        // The resource is used only for this non-null check; a null one throws before the rebuild.
        Intrinsics.checkNotNullParameter(resource, "it");
        this.viewModel.buildHubSections();
    }
}
