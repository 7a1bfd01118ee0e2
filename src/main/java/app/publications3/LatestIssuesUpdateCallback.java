package app.publications3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called when the latest issues of a section finished loading: the hub rebuilds its sections with the new data.
 */
public final class LatestIssuesUpdateCallback extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public LatestIssuesUpdateCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object loaded) {
        viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
