/*
 * Starts the application. onCreate creates the AppBootstrap singleton if absent, then reads the
 * AppContainer and its AppConfig. For each analytics integration whose OEM build parameter is a
 * non-empty key or a true flag, it initialises that SDK and adds a tracker to
 * appContainer.cacheHelper. The Firebase and reading trackers are added on every start, and
 * push-topic subscription and Bootstrap run come last. onConfigurationChanged reapplies locale and
 * device info.
 */
package com.evsanor.dravino.android.app_oem;

import app.di.AppContainer;

import app.startup.DefaultOptions;

import android.app.Application;
import android.content.res.Configuration;

import util.DeviceUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.BrazeDeeplinkHandler;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evsanor.dravino.android.app_oem.analytics.kym.KymAnalyticsDataService;
import com.evsanor.dravino.android.core.analytics.configuration.AnalyticsEventsConfiguration;

import sdk.SdkHolder;

import settings.FetchSettingsAction;
import settings.SyncSettingsAction;
import storage.SettingsStore;

import checks.VersionChecks;

import java.util.regex.Pattern;

import analytics3.AnalyticsTracker;
import analytics3.ComScoreTracker;
import analytics3.FirebaseTracker;
import analytics3.BrazeAnalytics;
import analytics3.CompassArticleTracker;
import analytics3.DeeplinkHandler;
import analytics3.ReadingAnalyticsTracker;
import analytics3.SpoorTracker;

import app.analytics2.KymAnalyticsConfigRepository;
import app.analytics2.KymAnalyticsListener;

import qc.ServiceManagerAdapter;

import app.config.AppConfig;

import app.di3.AppBootstrap;

import app.network.ApiClient;

import session.Session;

import compass.CompassTracker;

import analytics.EventTracker;

import content.ContentHolder;

import datasource.DataSourceAdapter;

import reader.LoggerConfig;
import app.reader.ReaderConfig;

import logging.Log2;

import initializer.Initializer;

import common.Clock;

import social.gift.Bootstrap;

public final class App extends Application implements androidx.work.Configuration.Provider {

    // WorkManager starts on demand with the default configuration.
    @Override
    public final androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Locale is reapplied before device info is set up, and DeviceUtils is then refreshed with
        // appConfig.context.
        super.onConfigurationChanged(configuration);
        AppConfig appConfig = AppContainer.getExistingInstance().getAppConfiguration();
        appConfig.applyLocale();
        appConfig.setupDeviceInfo();
        DeviceUtils.updateContext(appConfig.context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        DefaultOptions defaultOptions = new DefaultOptions(null, 1, null);
        // Built only when no instance exists, ahead of every AppContainer lookup below; an
        // existing instance keeps its original options.
        if (AppBootstrap.instance == null) {
            AppBootstrap.instance = new AppBootstrap(this, defaultOptions);
        }

        AppContainer appContainer = AppContainer.getExistingInstance();
        AppConfig appConfig = AppContainer.getExistingInstance().getAppConfiguration();

        // True when the Braze API key is non-empty; the same flag later decides whether
        // BrazeAnalytics is registered, so lifecycle callbacks and the deeplink handler are
        // installed well before that tracker.
        boolean trackingId = appConfig.oemBuildParams.brazeApiKey.length() > 0;
        if (trackingId) {
            registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener(true, true));
            BrazeDeeplinkHandler.Companion.setBrazeDeeplinkHandler(new DeeplinkHandler());
        }

        String screenName = appConfig.oemBuildParams.marfeelApiKey;
        boolean compassTracking = screenName.length() > 0;
        if (compassTracking) {
            // Startup fails with IllegalArgumentException when VersionChecks.contains does not
            // find 11 in Clock.values; the same 11 is then stored as the tracker's level.
            if (!VersionChecks.contains(Clock.values, 11)) {
                throw new IllegalArgumentException("Page technology value should be greater than 100");
            }
            SdkHolder sdkHolder = SdkHolder.INSTANCE;
            // The shared SDK holder receives the application context, not this Application, before
            // the tracker is configured.
            SdkHolder.context = this.getApplicationContext();
            CompassTracker compassTracker = CompassTracker.INSTANCE;
            // Only an uninitialised tracker is configured: screenName and level are set, a new
            // session is created, and the stored value is read before the session is installed.
            if (!compassTracker.isInitialized()) {
                EventTracker trackerConfig = compassTracker.getSettings();
                trackerConfig.screenName = screenName;
                compassTracker.getSettings().level = 11;
                EventTracker currentConfig = compassTracker.getSettings();
                Session session = currentConfig.newSession();
                SettingsStore settingsStore = currentConfig.storage;
                Number number;
                // runBlocking declares InterruptedException; an interrupt fails startup as it would in Kotlin.
                try {
                    // runBlocking holds onCreate on the calling thread until FetchSettingsAction
                    // returns the stored number.
                    number = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchSettingsAction(settingsStore, null));
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // A null result leaves nothing to compare, so no sync is launched, yet the session
                // is still installed. Example: stored 1000 and session timestamp 1500 launch a
                // sync of 1500, while a timestamp of 900 writes nothing.
                if (number != null) {
                    long storedValue = number.longValue();
                    // a newer session timestamp is written back to the store in the background
                    if (session.timestamp > storedValue) {
                        SettingsStore store = currentConfig.storage;
                        BuildersKt.launch(store.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncSettingsAction(store, session.timestamp, null));
                    }
                }
                currentConfig.session = session;
            }

            // Registered whenever this branch runs, whether or not the tracker was already
            // initialised.
            CompassArticleTracker compassArticleTracker = new CompassArticleTracker(appContainer.getServiceManager(), appConfig);
            appContainer.cacheHelper.addTracker(compassArticleTracker);
        }

        if (appConfig.oemBuildParams.enableSpoor) {
            ApiClient.Companion companion = ApiClient.companion;
            // ApiClient is created at most once, under the companion's lock, before SpoorTracker
            // is built.
            synchronized (companion) {
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient(appContainer.appContext);
                }
            }
            SpoorTracker spoorTracker = new SpoorTracker(appContainer.appContext, appContainer.generalInfo, appContainer.getServiceManager());
            appContainer.cacheHelper.addTracker(spoorTracker);
        }

        // comscore
        if (appConfig.oemBuildParams.comscorePublisherId.length() > 0) {
            // The publisher client is added and validation mode enabled before Analytics.start,
            // and ComScoreTracker is registered only after start.
            PublisherConfiguration publisherConfiguration = new PublisherConfiguration.Builder()
                    .publisherId(appConfig.oemBuildParams.comscorePublisherId)
                    .build();
            Analytics.getConfiguration().addClient(publisherConfiguration);
            Analytics.getConfiguration().enableImplementationValidationMode();
            Analytics.start(getApplicationContext());

            ComScoreTracker comScoreTracker = new ComScoreTracker();
            appContainer.cacheHelper.addTracker(comScoreTracker);
        }

        if (appConfig.oemBuildParams.treasureDataApiKey.length() > 0) {
            Pattern pattern = ReaderConfig.pattern;
            // The logger name and Initializer run before ReaderConfig exists. The singleton is
            // then created once under the class lock from the API key, given the database and
            // table names from the build parameters, prepared, started and flagged enabled and
            // active, in that order.
            LoggerConfig.appName = "dravino";
            Initializer.initialize();
            String readerUrl = appConfig.oemBuildParams.treasureDataApiKey;
            synchronized (ReaderConfig.class) {
                if (ReaderConfig.instance == null) {
                    ReaderConfig.instance = new ReaderConfig(appContainer.appContext, readerUrl);
                }
            }
            ReaderConfig readerConfig = ReaderConfig.instance;
            ReaderConfig.getInstance().setReaderKey(appConfig.oemBuildParams.treasureDataDatabaseName);
            ReaderConfig.getInstance().trackingId = appConfig.oemBuildParams.treasureDataTableName;
            ReaderConfig.getInstance().prepare();
            ReaderConfig.getInstance().start();
            ReaderConfig.getInstance().enabled = true;
            ReaderConfig.getInstance().active = true;
            // AnalyticsTracker gets the same table name that ReaderConfig received as trackingId.
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(appContainer.appContext, appConfig.oemBuildParams.treasureDataTableName);
            appContainer.cacheHelper.addTracker(analyticsTracker);
        }

        // Firebase and reading trackers are registered on every start, with no build-parameter
        // gate.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseTracker googleAnalyticsTracker = new FirebaseTracker(firebaseAnalytics, appConfig);
        appContainer.cacheHelper.addTracker(googleAnalyticsTracker);

        ReadingAnalyticsTracker hotspotStreamTracker = new ReadingAnalyticsTracker(appContainer.appContext, appConfig, appContainer.getMirovikController(), appContainer.getServiceManager());
        appContainer.cacheHelper.addTracker(hotspotStreamTracker);

        if (appConfig.appBuild.kymEnabled) {
            ServiceManagerAdapter serviceManagerAdapter = new ServiceManagerAdapter(appContainer.getServiceManager());
            // One config repository is shared by the data service and the listener, and only the
            // listener is added as a tracker.
            KymAnalyticsConfigRepository kymAnalyticsConfigRepository = new KymAnalyticsConfigRepository(this, serviceManagerAdapter, appConfig);
            KymAnalyticsDataService kymAnalyticsDataService = new KymAnalyticsDataService(kymAnalyticsConfigRepository, appContainer.generalInfo, appContainer.getServiceManager(), new DataSourceAdapter(new ContentHolder(appContainer.databaseHelper)));
            KymAnalyticsListener kymAnalyticsListener = new KymAnalyticsListener(kymAnalyticsConfigRepository, kymAnalyticsDataService);
            appContainer.cacheHelper.addTracker(kymAnalyticsListener);
        }

        // Reuses the Braze key check made at the top of onCreate.
        if (trackingId) {
            BrazeAnalytics brazeAnalytics = new BrazeAnalytics(appContainer.appContext, appContainer.getServiceManager(), appContainer.getMirovikController(), new AnalyticsEventsConfiguration(appContainer.getClientConfigRepository()), appConfig);
            appContainer.cacheHelper.addTracker(brazeAnalytics);
        }

        boolean firstTimeTrackingId = appConfig.oemBuildParams.publisherPushTopicChannel.length() > 0;
        if (firstTimeTrackingId) {
            String pushTopic = appConfig.oemBuildParams.publisherPushTopicChannel;
            if (pushTopic.length() > 0) {
                // A failing topic subscription is logged through Log2 and does not abort startup.
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic(pushTopic);
                } catch (Exception e) {
                    Log2.logger.log(e);
                }
            }
        }

        // Runs once during onCreate, before the reachability subscription is set up.
        Bootstrap.run();
        // Each reachability check loads it again (the pending app.reader.actions.ArticleStateFilter.CONSUMER
        // does the same), so a service registered later, as on the first run, gets its config.
        appContainer.getServiceReachability().subscribe(services -> Bootstrap.init());
    }
}
