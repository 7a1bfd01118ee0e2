/*
 * Callback for a ServicePair event that ignores its payload and runs resetAndReload. That resets
 * the filter cache, reloads newspapers and emits a navigation Refresh.
 */
package app.hub2;

import app.events.ServicePair;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ResetAndReloadCallback extends Lambda<Unit> implements Function1<ServicePair, Unit> {
    public final PublicationsHubViewModel viewModel;

    public ResetAndReloadCallback(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Unit invoke(ServicePair servicePair) {
        PublicationsHubViewModel.resetAndReload(this.viewModel);
        return Unit.INSTANCE;
    }
}
