package app.publications3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called when the books finished loading: the hub rebuilds its sections with the new data.
 */
public final class BooksUpdateCallback extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public BooksUpdateCallback(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object loaded) {
        viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
