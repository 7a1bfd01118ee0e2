/*
 * Callback for a CatalogItems event that ignores the payload and reloads the view model's
 * newspapers. Unlike ResetAndReloadCallback, it does not reset the filter cache first.
 */
package app.hub2;

import app.events.CatalogItems;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ReloadOnCatalogItems extends Lambda<Unit> implements Function1<CatalogItems, Unit> {
    public final PublicationsHubViewModel viewModel;

    public ReloadOnCatalogItems(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Unit invoke(CatalogItems catalogItems) {
        this.viewModel.loadNewspapers();
        return Unit.INSTANCE;
    }
}
