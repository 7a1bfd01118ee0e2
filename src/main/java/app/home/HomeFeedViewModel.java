/*
 * Drives the home feed from app-wide events and a feed-token request. A ResetEvent on the bus
 * emits the default token event. Each ServicePair, after mapping, becomes a ServiceProvidedState;
 * both handlers run on the main thread. The default analytics event starts a token request whose
 * result TokenHandler emits as a token event, while track events go to the analytics tracker.
 * Every subscription is held in one CompositeDisposable, which onCleared clears.
 */
package app.home;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import analytics3.Page;
import analytics3.ReactiveConsumer;

import app.account.details.FunctionConsumer;
import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;
import app.events.ResetEvent;
import app.events.ServicePair;

import app.events.EventBus;

import com.evsanor.dravino.android.core.net.LocaleFormatter;

import analytics3.CallbackConsumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.session.AppSession;

import viewmodel.BaseViewModel;
import viewmodel.ViewModelEvent;
import viewmodel.ViewModelState;

public final class HomeFeedViewModel extends BaseViewModel {
	public final AppConfig appConfig;
	public final AppSettings userSettings;
	public final CompositeAnalyticsTracker analytics;
	public final CompositeDisposable disposables;

	public HomeFeedViewModel(
			AppConfig appConfiguration,
			AppSettings userSettings,
			CompositeAnalyticsTracker analyticsService) {
		appConfig = appConfiguration;
		this.userSettings = userSettings;
		analytics = analyticsService;

		// Created before the subscriptions below, which are added to it.
		disposables = new CompositeDisposable();

		EventBus eventBus = EventBus.instance;

		disposables.add(eventBus.listen(ResetEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ReactiveConsumer(event -> {
					this.emit(TokenEvent.DefaultTokenEvent.INSTANCE);
					return Unit.INSTANCE;
				}, 7)));

		disposables.add(eventBus.listen(ServicePair.class)
				.map(new BooksObserver(ServiceAddedMapper.Instance, 0))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Page(primaryAccountChanged -> {
					this.setState(new ServiceEvent.ServiceProvidedState((ServicePair) primaryAccountChanged));
					return Unit.INSTANCE;
				}, 6)));
	}

	@Override
	public void onEvent(ViewModelEvent viewModelEvent) {
		AnalyticsEvent event = (AnalyticsEvent) viewModelEvent;
		Intrinsics.checkNotNullParameter(event, "event");

		if (Intrinsics.areEqual(event, AnalyticsEvent.DefaultAnalyticsEvent.INSTANCE)) {
			// Requests the v1/homefeed/token path of the current service and maps the response
			// with FeedTokenMapper before subscribing.
			Single request = new LocaleFormatter(AppSession.getCurrentService(), "v1/homefeed/token").execute()
					.map(n0.FeedTokenMapper.INSTANCE);

			// Errors are only logged through ErrorLogger, so a failed request emits nothing.
			disposables.add(request.subscribe(new CallbackConsumer(
							new TokenHandler(this), 5),
					new FunctionConsumer(ErrorLogger.Instance, 6)));
		} else if (event instanceof AnalyticsEvent.OnTrackAnalyticsEvent) {
			CompositeAnalyticsTracker tracker = analytics;

			AnalyticsEvent.OnTrackAnalyticsEvent data =
					(AnalyticsEvent.OnTrackAnalyticsEvent) event;

			// Any other event type is ignored.
			tracker.trackOfferResponse(data.card, data.action, data.context);
		}
	}

	@Override
	public void onCleared() {
		// clear disposes every held subscription, including a token request still in flight, and
		// leaves the container usable.
		disposables.clear();
	}

	@Override
	public ViewModelState initialState() {
		// The state stays the default service event until a ServicePair arrives.
		return ServiceEvent.DefaultServiceEvent.INSTANCE;
	}
}
