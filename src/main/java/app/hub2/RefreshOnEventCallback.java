/*
 * Callback for a GiftEvent that ignores the event's contents and has the view model emit a
 * navigation Refresh action. Because that uses setValue, it must run on the main thread.
 */
package app.hub2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import social.gift.GiftEvent;

public final class RefreshOnEventCallback extends Lambda<Unit> implements Function1<GiftEvent, Unit> {
    public final PublicationsHubViewModel viewModel;

    public RefreshOnEventCallback(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Unit invoke(GiftEvent giftEvent) {
        this.viewModel.emitNavigation();
        return Unit.INSTANCE;
    }
}
