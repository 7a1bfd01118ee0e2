/*
 * Rebuilds the hub sections of a PublicationsHubViewModel whenever a Resource arrives. The
 * resource is only checked for null, which throws.
 */
package app.publications3;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultRefreshAction extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ResultRefreshAction(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        onResult((Resource) obj);
        return Unit.INSTANCE;
    }

    private final void onResult(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        this.viewModel.buildHubSections();
    }
}
