/*
 * Kotlin one-argument function that ignores its argument, empties the hub view model's books
 * repository and then rebuilds the hub sections, so the rebuild always runs after the repository
 * is cleared.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Clears the books cache and rebuilds the hub sections.
 */
public final class CacheClearHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public CacheClearHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.booksRepository.clear();
        this.viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
