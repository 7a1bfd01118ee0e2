/*
 * Reacts to a ResourceUrlUpdated event by resetting the books repository of the
 * PublicationsHubViewModel passed in at construction. The event's fields are not read, and invoke
 * always returns Unit.
 */
package app.publications3;

import app.events.ResourceUrlUpdated;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterResetAction extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public FilterResetAction(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        onUrlUpdated((ResourceUrlUpdated) obj);
        return Unit.INSTANCE;
    }

    private final void onUrlUpdated(ResourceUrlUpdated resourceUrlUpdated) {
        // The reset runs on every event, including repeated ones.
        this.viewModel.booksRepository.reset();
    }
}
