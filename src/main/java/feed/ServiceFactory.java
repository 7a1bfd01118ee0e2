/*
 * A dagger Factory that builds one of two view models from five providers, choosing by
 * countryCode. Index 0 builds an ArticlePagerViewModel and any other value builds a
 * LibraryViewModel. Each get call takes fresh values from all five providers and returns a new
 * instance. The constructor's parameter names do not describe the values; what each provider must
 * yield depends on the index.
 */
package feed;

import app.analytics3.CompositeAnalyticsTracker;

import app.banner.BannerHost;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;

import dagger.internal.Factory;

import library.LibraryViewModel;

import app.issue2.MyLibrary;

import javax.inject.Provider;

import app.translation.AutoTranslationManager;

public final class ServiceFactory implements Factory {
	public final Provider firstProvider;
	public final int countryCode;
	public final Provider secondProvider;
	public final Provider thirdProvider;
	public final Provider fourthProvider;
	public final Provider fifthProvider;

	public ServiceFactory(Provider config,
						   Provider settings,
						   Provider options,
						   Provider papers,
						   Provider catalogues, int countryCode) {
		this.countryCode = countryCode;
		this.firstProvider = config;
		this.secondProvider = settings;
		this.thirdProvider = options;
		this.fourthProvider = papers;
		this.fifthProvider = catalogues;
	}

	// The index selects which view model this factory builds.
	@Override
	public final Object get() {
		switch (countryCode) {
		default:
			// For any index except 0, the providers must yield, in order, AppSettings, AppConfig,
			// MyLibrary, AutoTranslationManager and DeviceIdentifier; a mismatch throws
			// ClassCastException here.
			AppSettings firstValue = (AppSettings) firstProvider.get();
			AppConfig secondValue = (AppConfig) secondProvider.get();
			MyLibrary thirdValue = (MyLibrary) thirdProvider.get();
			AutoTranslationManager fourthValue = (AutoTranslationManager) fourthProvider.get();
			DeviceIdentifier fifthValue = (DeviceIdentifier) fifthProvider.get();
			return new LibraryViewModel(firstValue, secondValue, thirdValue, fourthValue, fifthValue);
		case 0:
			// For index 0 the first provider must yield AppConfig rather than AppSettings, so a
			// set of providers wired for one index cannot serve the other.
			AppConfig articleConfig = (AppConfig) firstProvider.get();
			ServiceManager serviceManager = (ServiceManager) secondProvider.get();
			CompositeAnalyticsTracker compositeAnalyticsTracker = (CompositeAnalyticsTracker) thirdProvider.get();
			BannerHost bannerHost = (BannerHost) fourthProvider.get();
			AutoTranslationManager autoTranslationManager = (AutoTranslationManager) fifthProvider.get();
			return new ArticlePagerViewModel(
				articleConfig,
				serviceManager,
				compositeAnalyticsTracker,
				bannerHost,
				autoTranslationManager);
		}
	}
}
