/*
 * Reacts to a favorite-change event for the publications hub: when the view model's state is
 * Closed it calls resetAndReload, so the hub is refreshed, and in any other state it does nothing.
 */
package app.hub2;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.events.PublicationFavoriteChanged;

public final class ClosedStateObserver extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public ClosedStateObserver(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override // Function1
    public final Object invoke(Object object) {
        PublicationFavoriteChanged publicationFavoriteChanged = (PublicationFavoriteChanged) object;
        // The event's contents are never read; only the view model's current state decides whether
        // a reload happens.
        if (this.viewModel.state == PublicationsHubViewModel.ViewState.Closed) {
            PublicationsHubViewModel.resetAndReload(this.viewModel);
        }
        return Unit.INSTANCE;
    }
}
