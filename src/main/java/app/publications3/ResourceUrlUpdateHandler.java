/*
 * Writes a debug line tagged BOOK, then empties the books repository and rebuilds the hub
 * sections. Clearing comes first, so the rebuild never runs before the repository is emptied.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Handles the ResourceUrlUpdated event by clearing the books cache and rebuilding the hub sections.
 */
public final class ResourceUrlUpdateHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ResourceUrlUpdateHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Timber.Forest logger = Timber.Forest;
        // Timber's tag applies to the next log call on the same thread, which is the debug line
        // below.
        logger.tag("BOOK");
        logger.d("ResourceUrlUpdated | subscribe");
        this.viewModel.booksRepository.clear();
        this.viewModel.buildHubSections();
        return Unit.INSTANCE;
    }
}
