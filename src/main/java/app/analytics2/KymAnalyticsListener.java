/*
 * Implements the app's analytics tracker interface for the Kym data service, but only two events
 * produce output: a completed purchase sends a "download" payload and a cart update sends a "read"
 * payload carrying the issue's saved page. Both subscribe to the config repository's loadConfig
 * and decide inside the callback, from the config's downloadTrackEnable or readTrackEnable flag,
 * whether to build and send the payload. Nothing is sent until the config arrives, and a disabled
 * flag drops the event. Every other callback has an empty body.
 */
package app.analytics2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.app.Activity;

import com.evsanor.dravino.android.app_oem.analytics.kym.KymAnalyticsDataService;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.analytics3.AnalyticsTracker;
import app.issue.Article;
import app.issue2.Issue;


public final class KymAnalyticsListener implements AnalyticsTracker {
	/**
	 * Supplies the config whose flags gate each event; loadConfig is called again for every
	 * tracked purchase or cart update, with no result cached here.
	 */
	public final KymAnalyticsConfigRepository configRepository;
	/**
	 * Builds and sends the payloads; ReadTrackingAction reads this field through its listener
	 * reference, so it must be set before any cart update is tracked.
	 */
	public final KymAnalyticsDataService dataService;

	public KymAnalyticsListener(KymAnalyticsConfigRepository kymAnalyticsConfigRepository, KymAnalyticsDataService kymAnalyticsDataService) {
		this.configRepository = kymAnalyticsConfigRepository;
		this.dataService = kymAnalyticsDataService;
	}

	/**
	 * The issue is captured by the local action class and read only when the config emits, which
	 * can be after this method has returned.
	 */
	@Override
	public final void trackPurchaseComplete(Issue issue) {
		// Reports a download once the config says download tracking is on.
		final class DownloadTrackingAction extends Lambda implements Function1 {
			/**
			 * The 1 passed to Lambda is the function's arity, matching the single config argument.
			 */
			public DownloadTrackingAction() {
				super(1);
			}

			@Override
			public final Object invoke(Object o) {
				// The cast assumes loadConfig emits a KymAnalyticsConfig. Any other type throws
				// ClassCastException.
				if (((KymAnalyticsConfig) o).downloadTrackEnable) {
					KymAnalyticsDataService kymAnalyticsDataService = KymAnalyticsListener.this.dataService;
					// The payload goes out exactly as createPayload built it, with no value set,
					// unlike the read event which adds the saved page.
					kymAnalyticsDataService.send(kymAnalyticsDataService.createPayload("download", issue));
				}
				// Returns Unit whether or not a payload was sent, since Function1 must return a
				// value.
				return Unit.INSTANCE;
			}
		}
		// Starts a new subscription on each call, wrapping the action in DelegatingConsumer with
		// code 0; the returned observer is not kept. A failed config load goes to
		// ON_ERROR_MISSING, which hands the error to RxJavaPlugins rather than to this class.
		this.configRepository.loadConfig().subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(new DelegatingConsumer(new DownloadTrackingAction(), 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING));
	}

	@Override
	public final void trackCartUpdate(Issue issue) {
		// Same config-gated pattern as a purchase, but the action is ReadTrackingAction behind
		// ArticleToolsConsumer code 0, and nothing is sent when the issue is null.
		this.configRepository.loadConfig().subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(new ArticleToolsConsumer(new ReadTrackingAction(issue, this), 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING));
	}

	/**
	 * From here on every tracker callback has an empty body; only trackPurchaseComplete and
	 * trackCartUpdate reach the data service.
	 */
	@Override
	public final void trackArticleView(Activity activity) {
	}

	@Override
	public final void trackTabSelected(Activity activity, String value, AnalyticsTracker.ScreenSource contextName) {
	}

	@Override
	public final void trackBannerClick(Activity activity) {
	}

	@Override
	public final void trackCheckout(Activity activity, Issue newspaper) {
	}

	@Override
	public final void trackSubscriptionUpdated(Article article) {
	}

	@Override
	public final void trackDialog(Activity activity) {
	}

	@Override
	public final void trackRating(int value) {
	}

	@Override
	public final void trackTopicSelected(String value) {
	}

	@Override
	public final void trackProductView(Issue issue) {
	}

	@Override
	public final void flushEvents() {
	}

	@Override
	public final void trackAppOpen() {
	}

	@Override
	public final void trackPaywallShown(Activity activity) {
	}

	/**
	 * Has no effect here: whether an event goes out depends only on the flags in the fetched
	 * config.
	 */
	@Override
	public final void setAnalyticsEnabled(boolean enabled) {
	}

	@Override
	public final void registerTrackersProvider(AnalyticsTracker.PermissionState action) {
	}

	@Override
	public final void setPremiumState(boolean enabled) {
	}

	@Override
	public final void trackBackground() {
	}

	@Override
	public final void trackStop() {
	}

	@Override
	public final void trackError(String from, String to) {
	}

	@Override
	public final void trackLoginScreen(Activity activity) {
	}

	@Override
	public final void trackPushOpen(String value) {
	}

	@Override
	public final void trackNotification(Activity activity) {
	}

	@Override
	public final void trackFeatureToggle(String value, boolean enabled) {
	}

	@Override
	public final void trackPurchaseStarted(Activity context, Issue newspaper) {
	}

	@Override
	public final void trackCatalogItem(Publication2 publication, boolean enabled) {
	}

	@Override
	public final void trackAdImpression(Activity context, Article article) {
	}

	@Override
	public final void trackForeground() {
	}

	@Override
	public final void trackLogout() {
	}

	@Override
	public final void trackConsent(boolean enabled, String first, String second, AnalyticsTracker.OpenSource flowType) {
	}

	@Override
	public final void trackCatalogSelection(Publication2 publication) {
	}

	@Override
	public final void trackTransaction(String first, String second, Article article, Article otherArticle, boolean enabled) {
	}

	@Override
	public final void trackNewSession() {
	}

	@Override
	public final void trackScreenView(Activity activity) {
	}

	@Override
	public final void trackOnboardingStart() {
	}

	@Override
	public final void trackPause() {
	}

	@Override
	public final void trackSearch(String value) {
	}

	@Override
	public final void trackLinkOpen(Activity context, String term) {
	}

	@Override
	public final void trackServiceUsage(String method, Service service) {
	}

	@Override
	public final void trackArticleRead(Activity context, Article article) {
	}

	@Override
	public final void trackSignup() {
	}

	@Override
	public final void trackItemPurchase(AnalyticsTracker.PurchaseItem item, Publication2 publication) {
	}

	@Override
	public final void trackCatalogFilter(Activity context, Publication2 publication) {
	}

	@Override
	public final void trackOfferResponse(AnalyticsTracker.PromoType card, AnalyticsTracker.OfferAction action, AnalyticsTracker.HomeTab context) {
	}

	@Override
	public final void trackNavigation(String first, String second) {
	}

	@Override
	public final void trackDeepLink(String copy) {
	}

	@Override
	public final void trackSettingsOpen(Activity activity) {
	}

	@Override
	public final void trackSourceVisit(Activity context, String value, String term) {
	}

	@Override
	public final void trackReset() {
	}

	@Override
	public final void trackShare(Activity activity) {
	}

	@Override
	public final void trackSubscriptionPlan(String first, String second, String third, String fourth) {
	}

	@Override
	public final void trackOrigin(String first, String second, AnalyticsTracker.OpenSource flowType) {
	}

	@Override
	public final void trackWidgetTap(Activity activity, String value) {
	}

	@Override
	public final void trackRestore() {
	}

	@Override
	public final void trackCatalogScreen(Activity activity, Publication2 newspaper) {
	}

	@Override
	public final void trackResume() {
	}

	@Override
	public final void trackCatalogOpen(Publication2 publication) {
	}

	@Override
	public final void trackRevenue(double d, String currency) {
	}

	@Override
	public final void trackContentView(AnalyticsTracker.ContentType content, String title) {
	}

	@Override
	public final void trackSplash(Activity activity) {
	}

	@Override
	public final void trackCollection(Activity activity, Collection collection) {
	}

	@Override
	public final void trackSessionEnd() {
	}
}
