package app.publications3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the stored recent searches were cleared: reloads the search history, so the
 * suggestions list shows the emptied history.
 */
public final class SectionsReloader extends Lambda implements Function0 {
    public final SearchViewModel viewModel;

    public SectionsReloader(SearchViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.loadSections();
        return Unit.INSTANCE;
    }
}
