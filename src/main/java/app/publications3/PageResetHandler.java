/*
 * Ignores its argument. It drops the stored dalraVanResult, empties the books repository and
 * rebuilds the hub sections in that order, so the rebuild runs after both are cleared.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Handles page reset and rebuilds the view model.
 */
public final class PageResetHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public PageResetHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.dalraVanResult = null;
        this.viewModel.booksRepository.clear();
        this.viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
