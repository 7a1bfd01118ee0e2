/*
 * Callback for an AccountSettingUpdate that ignores the update and resets the view model's hub
 * items to Resource.Idle. It publishes with setValue, so it has to run on the main thread.
 */
package app.hub2;

import app.access.Resource;
import app.events.AccountSettingUpdate;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class PostLoadingCallback extends Lambda<Unit> implements Function1<AccountSettingUpdate, Unit> {
    public final PublicationsHubViewModel viewModel;

    public PostLoadingCallback(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Unit invoke(AccountSettingUpdate accountSettingUpdate) {
        this.viewModel.hubItemsLiveData.setValue(new Resource.Idle());
        return Unit.INSTANCE;
    }
}
