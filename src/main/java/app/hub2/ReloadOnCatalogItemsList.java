/*
 * Callback for a CatalogItemsList event that ignores its payload and calls loadNewspapers on the
 * view model. The filter cache is left as it is, with no reset.
 */
package app.hub2;

import app.events.CatalogItemsList;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ReloadOnCatalogItemsList extends Lambda<Unit> implements Function1<CatalogItemsList, Unit> {
    public final PublicationsHubViewModel viewModel;

    public ReloadOnCatalogItemsList(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Unit invoke(CatalogItemsList catalogItemsList) {
        this.viewModel.loadNewspapers();
        return Unit.INSTANCE;
    }
}
