/*
 * Kotlin one-argument function that ignores its argument and calls refresh on the hub view model's
 * filters repository, so every event routed here refreshes the filters.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Refreshes the filters repository when a catalog event arrives.
 */
public final class ServiceRefreshHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ServiceRefreshHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.filtersRepository.refresh();
        return Unit.INSTANCE;
    }
}
