/*
 * Callback for a CatalogWrapper event that ignores the payload and triggers loadNewspapers on the
 * view model. It performs no cache reset and no navigation refresh.
 */
package app.hub2;

import app.events.CatalogWrapper;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ReloadOnCatalogWrapper extends Lambda<Unit> implements Function1<CatalogWrapper, Unit> {
    public final PublicationsHubViewModel viewModel;

    public ReloadOnCatalogWrapper(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Unit invoke(CatalogWrapper catalogWrapper) {
        this.viewModel.loadNewspapers();
        return Unit.INSTANCE;
    }
}
