/*
 * Handles a PersonalizationEvent for a PublicationsHubViewModel. When combined services are
 * already on or the local-store destination setting is enabled, it marks combined services, posts
 * true to isFirstLoad and records a presented personalization-completed offer for the Publications
 * tab.
 */
package app.publications3;

import app.analytics3.AnalyticsTracker;
import app.di.AppContainer;
import app.events.PersonalizationEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PersonalizationCompletedHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public PersonalizationCompletedHandler(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        onPersonalizationCompleted((PersonalizationEvent) obj);
        return Unit.INSTANCE;
    }

    private final void onPersonalizationCompleted(PersonalizationEvent obj) {
        // The flag is checked first, so once it is true the user setting is no longer consulted.
        // When both are false, the event changes nothing.
        if (this.viewModel.hasCombinedServices || AppContainer.getExistingInstance().getUserSettings().isEnabled("DESTINATION_SCREEN_LOCAL_STORE")) {
            // Because the flag stays set, every later event also posts and tracks again.
            this.viewModel.hasCombinedServices = true;
            // postValue can be called from any thread; observers receive the value later on the
            // main thread.
            this.viewModel.isFirstLoad.postValue(Boolean.TRUE);
            this.viewModel.appRepository.trackOfferResponse(AnalyticsTracker.PromoType.PersonalizationCompleted, AnalyticsTracker.OfferAction.Presented, AnalyticsTracker.HomeTab.Publications);
        }
    }
}
