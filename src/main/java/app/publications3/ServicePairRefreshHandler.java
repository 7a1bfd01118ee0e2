/*
 * Kotlin one-argument function that ignores its argument and triggers buildHubSections on the hub
 * view model, rebuilding every hub section each time an event is routed here.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Rebuilds the hub sections when a service event arrives.
 */
public final class ServicePairRefreshHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ServicePairRefreshHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
