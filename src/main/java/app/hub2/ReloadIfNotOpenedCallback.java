/*
 * Callback for PublicationFavoriteChanged events. Unless the view model's state is Opened, it runs
 * resetAndReload, which resets the filter cache, reloads newspapers and emits a navigation
 * refresh. While the hub is Opened the event is ignored.
 */
package app.hub2;

import app.events.PublicationFavoriteChanged;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ReloadIfNotOpenedCallback extends Lambda<Unit> implements Function1<PublicationFavoriteChanged, Unit> {
    public final PublicationsHubViewModel viewModel;

    public ReloadIfNotOpenedCallback(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Unit invoke(PublicationFavoriteChanged publicationFavoriteChanged) {
        PublicationsHubViewModel viewModel = this.viewModel;
        if (viewModel.state != PublicationsHubViewModel.ViewState.Opened) {
            PublicationsHubViewModel.resetAndReload(viewModel);
        }
        return Unit.INSTANCE;
    }
}
