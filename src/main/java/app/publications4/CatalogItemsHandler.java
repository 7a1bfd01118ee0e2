package app.publications4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Bus event handler of the onboarding publications screen: the catalog items of a service have been loaded, so the loaders are reset and
 * the sections are built again from fresh data. Nothing happens once the view model is cleared.
 */
public final class CatalogItemsHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PublicationsViewModel viewModel;

    public CatalogItemsHandler(PublicationsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Object event) {
        PublicationsViewModel publicationsViewModel = this.viewModel;
        if (!publicationsViewModel.isCleared) {
            publicationsViewModel.resetState();
            publicationsViewModel.loadSections();
        }
        return Unit.INSTANCE;
    }
}
