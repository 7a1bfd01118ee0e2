/*
 * Backs the settings screen. The constructor takes context, configuration and user settings from
 * the app container once, fixes the feature switches and the start screens offered, and builds the
 * inner helpers Settings, Services, Hotspot, Analytics and StartScreen. All of these helpers read
 * and write that same AppSettings. Toggles persist by editing AppSettings.mainPrefs, and where
 * AppSettings also keeps a field, that field is set first so later reads agree at once. The
 * hotspot switch state is pushed through stateFlow, and one-off messages go through eventFlow.
 */
package settings;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.catalog6.ServerRequest;
import app.config.AppConfig;
import app.config.AppSettings;
import app.di.AppContainer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.eldoradonewstimes.android.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import hotspot.HotspotManager;
import permissions.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of the settings screen. Every value comes from the app container's configuration and user
 * settings; the switches write straight back to the user settings' preferences.
 */
public final class SettingsViewModel extends ViewModel {

    /** Start screens in the order of user_start_activity's values, with their titles. */
    private static final String[] START_SCREENS = {"Newsfeed", "MyLibrary", "LocalStore", "MyPublications"};
    /**
     * Parallel to START_SCREENS: index i is the title of screen i, so both arrays must keep the
     * same length and order, since the lookups below pair them by index.
     */
    private static final int[] START_SCREEN_TITLES = {R.string.navigation_home, R.string.navigation_my_library, R.string.local_store_title, R.string.my_publications};

    /**
     * Captured once at construction from the app container; the inner classes use these for every
     * read and write.
     */
    public final Context context;
    public final AppConfig config;
    public final AppSettings appSettings;

    /** Toggles and values of the screen; the other names refer to the same object. */
    public final Settings settings;
    public final Settings userSettings;
    public final Settings cleanupSettings;
    public final Settings preferences;
    public final Services services;
    public final Hotspot hotspot;
    public final Analytics analytics;
    /** The start screen choice. */
    public final StartScreen fontSize;

    /** The hotspot switch state; emits when it changes. */
    public final MutableStateFlow<Boolean> stateFlow;
    /** One-off messages for the screen (shown as toasts). */
    public final MutableSharedFlow<String> eventFlow;

    /**
     * These flags are fixed at construction; dataAccessEnabled in particular keeps the Wi-Fi
     * choice read then, and setDataAccess does not update it.
     */
    public final boolean startScreenHidden;
    public final boolean tipsEnabled;
    public final boolean removeIssuesEnabled;
    public final boolean storagePathEnabled;
    public final boolean dataAccessEnabled;
    public final boolean deliveryEnabled;
    /**
     * The inverse of storagePathEnabled, as both read isDataStoragePathEnabled.
     */
    public final boolean internalStorageHidden;
    /** Title resources of the start screens offered, in dialog order. */
    public final List<Integer> startScreenOptions;
    /**
     * Kept in step with startScreenOptions: the dialog's index i selects the value at index i,
     * which StartScreen.select stores.
     */
    private final List<String> startScreenValues;
    /** Numbers of back issues to keep offered by the clean-up dialog (after "never"). */
    public final List<Integer> keepIssuesOptions;
    /**
     * The same list object as keepIssuesOptions.
     */
    public final List<Integer> backIssueOptions;
    /** Times of the latest clicks on the version item; three quick clicks enable debug. */
    public final ArrayList<Long> versionClicks = new ArrayList<>();

    public SettingsViewModel() {
        AppContainer container = AppContainer.getExistingInstance();
        this.context = container.appContext;
        this.config = container.getAppConfiguration();
        this.appSettings = container.getUserSettings();
        this.settings = new Settings();
        this.userSettings = settings;
        this.cleanupSettings = settings;
        this.preferences = settings;
        this.services = new Services(container.getServiceManager());
        this.hotspot = new Hotspot(container.getHotspotManager());
        this.analytics = new Analytics();
        this.fontSize = new StartScreen();
        // hotspot must be built before this line, since the flow's first value is its current
        // state.
        this.stateFlow = StateFlowKt.MutableStateFlow(hotspot.isEnabled());
        // No replay, one buffer slot, oldest dropped on overflow: an emit never waits, a collector
        // that starts late sees no earlier message, and of two messages sent before a collector
        // takes them only the newer one survives.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

        // Single-title builds have nothing to choose between.
        this.startScreenHidden = config.oemBuildParams.singleTitleMode;
        this.tipsEnabled = config.settingsOption.isTipsEnabled;
        this.removeIssuesEnabled = config.featureFlags.showIssuesAutoCleanupOption;
        this.storagePathEnabled = config.settingsOption.isDataStoragePathEnabled;
        this.dataAccessEnabled = appSettings.isDataAccessWifi();
        this.deliveryEnabled = config.settingsOption.isBackgroundUpdatesEnabled;
        this.internalStorageHidden = !config.settingsOption.isDataStoragePathEnabled;

        ArrayList<Integer> titles = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < START_SCREENS.length; i++) {
            String screen = START_SCREENS[i];
            // Newsfeed is offered only with its feature flag, LocalStore only when the catalog is
            // available, and the other two always. For example, with the newsfeed flag off and the
            // catalog available, the lists become MyLibrary, LocalStore, MyPublications, so dialog
            // index 0 stores MyLibrary.
            boolean offered = !"Newsfeed".equals(screen) || config.featureFlags.isNewsfeedEnabled;
            if ("LocalStore".equals(screen) && !config.isCatalogAvailable()) {
                offered = false;
            }
            if (offered) {
                titles.add(START_SCREEN_TITLES[i]);
                values.add(screen);
            }
        }
        // Only the titles are exposed, read-only; the values stay private so the two lists can't
        // drift apart from outside.
        this.startScreenOptions = Collections.unmodifiableList(titles);
        this.startScreenValues = values;
        this.keepIssuesOptions = Collections.unmodifiableList(Arrays.asList(1, 3, 5, 10, 20));
        this.backIssueOptions = keepIssuesOptions;
    }

    /** Title of the current start screen. */
    public final int getStartScreenTitleRes() {
        // Searches all four screens, not just the offered ones, so a stored screen hidden by
        // configuration still gets its own title.
        String current = appSettings.getUserStartActivity();
        for (int i = 0; i < START_SCREENS.length; i++) {
            if (START_SCREENS[i].equals(current)) {
                return START_SCREEN_TITLES[i];
            }
        }
        // No match falls back to the LocalStore title. This includes a stored value of null, since
        // equals(null) is false.
        return START_SCREEN_TITLES[2];
    }

    public final int fontSizeTitleRes() {
        return getStartScreenTitleRes();
    }

    public final boolean isLocationEnabled() {
        // Checks the permission on each call, so the answer follows grants or revocations made
        // outside the app.
        return PermissionUtils.isGranted(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    public final boolean isHotspotEnabled() {
        return hotspot.isEnabled();
    }

    /** Stores the chosen issue storage directory and moves the library's issues there (MoveIssueTask). */
    public final void setStoragePath(File dir) {
        // The new directory is stored before any issue moves. Each item from copyItems becomes a
        // Completable through ApiResultFunction; flatMapCompletable subscribes to them all without
        // a concurrency limit, and the first error ends the chain and is logged by Timber. The
        // Disposable isn't kept, so nothing here stops a move once started.
        appSettings.setSelectedDir(dir);
        io.reactivex.Observable.fromIterable(AppContainer.getExistingInstance().getStoreService().copyItems())
                .flatMapCompletable(new app.catalog6.ApiResultFunction(dir, 2))
                .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, timber.log.Timber.Forest::e);
    }

    /** The start screen dialog: its index in startScreenOptions. */
    public final class StartScreen {
        /**
         * indexOf gives -1 when the stored screen isn't offered, for example Newsfeed stored while
         * its flag is now off, so callers get -1 rather than a valid position.
         */
        public final int getIndex() {
            return startScreenValues.indexOf(appSettings.getUserStartActivity());
        }

        /**
         * Indices outside the offered list are ignored; the stored string is the screen's value,
         * not its title or position.
         */
        public final void select(int index) {
            if (index >= 0 && index < startScreenValues.size()) {
                appSettings.mainPrefs.edit().putString("user_start_activity", startScreenValues.get(index)).apply();
            }
        }
    }

    /**
     * Servers the debug section can switch between, by mode name (ServerRequest.serverUrls keys).
     * The choice is the debug_mode.server_mode that AppContainer and ServerConfig apply at start
     * while debug mode is on.
     */
    public final class Services {
        public final ServiceManager serviceManager;

        Services(ServiceManager serviceManager) {
            this.serviceManager = serviceManager;
        }

        public final List<String> getNames() {
            // Builds a fresh list on each call, so getCurrentIndex does the same work and gets -1
            // when the stored mode is none of the server keys.
            return new ArrayList<>(Arrays.asList(ServerRequest.getServerKeys()));
        }

        /** The chosen server mode; without a choice, "Productive". */
        public final String getCurrentName() {
            return appSettings.getServerMode();
        }

        public final int getCurrentIndex() {
            return getNames().indexOf(getCurrentName());
        }

        /**
         * Stores the name as given, without checking it against getNames.
         */
        public final void select(String name) {
            appSettings.mainPrefs.edit().putString("debug_mode.server_mode", name).apply();
        }
    }

    /** The hotspot switch: on unless the user opted out of location-based hotspots. */
    public final class Hotspot {
        public final HotspotManager manager;

        Hotspot(HotspotManager manager) {
            this.manager = manager;
        }

        public final boolean isEnabled() {
            // Read from the manager on each call: the switch counts as on only when hotspots are
            // available and the user hasn't opted out.
            return !manager.isUnavailable() && !manager.isLocationOptedOut();
        }

        public final void setEnabled(boolean enabled) {
            // The stored flag is the inverse of the switch: turning it off writes opt-out true.
            appSettings.mainPrefs.edit().putBoolean("HS.LOCFENC.OPTOUT", !enabled).apply();
            if (enabled) {
                refresh();
            }
            // Publishes the state read back through isEnabled rather than the requested value, so
            // with the manager unavailable, turning the switch on still emits false.
            stateFlow.setValue(isEnabled());
        }

        public final void refresh() {
            manager.refreshStatus();
        }
    }

    /** Reports which settings section is shown, as a screen view. */
    public final class Analytics {
        public final void trackScreen(String section) {
            Bundle params = new Bundle();
            // An empty section names the screen Settings; any other, such as Reading, gives
            // Settings Reading.
            params.putString("screen_name", section.length() == 0 ? "Settings" : "Settings " + section);
            params.putString("screen_class", "SettingsFragment");
            // Logged as the standard screen_view event, with screen_class fixed to
            // SettingsFragment whatever section is shown.
            FirebaseAnalytics.getInstance(context).logEvent("screen_view", params);
        }
    }

    /** The toggles and values of the settings screen, over AppSettings and AppConfig. */
    public final class Settings {

        // Debug

        public final boolean isDebugEnabled() {
            // enableDebug below writes the debug_mode key of mainPrefs.
            return appSettings.getDebugMode();
        }

        /** Debug mode proper: the chosen service name applies. */
        public final boolean isDebugModeEnabled() {
            // An absent key means off.
            return appSettings.mainPrefs.getBoolean("debug_mode.service_override", false);
        }

        public final void setDebugModeEnabled(boolean enabled) {
            appSettings.mainPrefs.edit().putBoolean("debug_mode.service_override", enabled).apply();
        }

        public final void enableDebug() {
            appSettings.mainPrefs.edit().putBoolean("debug_mode", true).apply();
        }

        public final void resetHotspot() {
            // Clears the whole Hotspot preferences file, then drops the opt-out key from
            // mainPrefs, so the switch goes back to its unset state.
            appSettings.getPrefs("Hotspot").edit().clear().apply();
            appSettings.mainPrefs.edit().remove("HS.LOCFENC.OPTOUT").apply();
        }

        /** Forgets every onboarding step, the intro included, and starts onboarding afresh. */
        public final void resetOnboarding() {
            // The two state keys go first; then the onboarding state is cleared and only after
            // that initialised again, so initOnboarding starts from an empty state.
            appSettings.statePrefs.edit().remove("need_show_onboarding_intro").remove("start_banner_rotation_date").apply();
            appSettings.clearOnboardingState();
            appSettings.initOnboarding();
        }

        /** Forgets only that onboarding was passed or skipped. */
        public final void resetOnboardingSkip() {
            appSettings.clearOnboardingState();
        }

        // General

        public final int getStartScreenIndex() {
            // May be -1, as StartScreen.getIndex explains.
            return fontSize.getIndex();
        }

        public final String getTipsTitle() {
            return context.getString(getStartScreenTitleRes());
        }

        /** Shows every tip again. */
        public final void apply() {
            // Clears the whole tipsPrefs file, not single tips.
            appSettings.tipsPrefs.edit().clear().apply();
        }

        public final int getKeepIssuesCount() {
            return appSettings.getAutoCleanup();
        }

        public final void setKeepBackIssues(int count) {
            appSettings.setAutoCleanup(count);
        }

        public final File getStorageDir() {
            return appSettings.selectedDir;
        }

        public final void setDataAccess(boolean wifiOnly) {
            // Writes only the preference; dataAccessEnabled above keeps its constructor value.
            appSettings.mainPrefs.edit().putBoolean("data_access_wifi", wifiOnly).apply();
        }

        public final boolean isDeliveryOn() {
            return appSettings.isIxnoTor();
        }

        public final void setDeliveryOn(boolean on) {
            appSettings.setIxnoTor(on, true);
        }

        public final boolean isInternalStorageOn() {
            return appSettings.isInternalMemory();
        }

        public final void setInternalStorageOn(boolean on) {
            appSettings.setUseInternalMemory(on);
        }

        public final boolean isAccordionOn() {
            return appSettings.showAccordionAuto;
        }

        public final void setAccordionOn(boolean on) {
            // The in-memory field is set before the preference so reads of showAccordionAuto agree
            // at once; setThemeIndex, setFullScreenHighlightOn and setOptionIndex follow the same
            // order.
            appSettings.showAccordionAuto = on;
            appSettings.mainPrefs.edit().putBoolean("show_accordion_auto", on).apply();
        }

        public final boolean isDataManagementAvailable() {
            return config.settingsOption.isAccountManagementEnabled;
        }

        public final boolean isThemeAvailable() {
            return config.featureFlags.isThemeSwitchingEnabled;
        }

        public final List<String> getThemeNames() {
            ArrayList<String> names = new ArrayList<>();
            // Labels become strings in their given order. getThemeName indexes this list by
            // getThemeIndex, so it relies on the labels lining up with ThemeMode ordinals.
            for (CharSequence label : appSettings.getThemeLabels()) {
                names.add(label.toString());
            }
            return names;
        }

        /** A stored theme outside the list counts as the system theme. */
        public final int getThemeIndex() {
            int theme = appSettings.theme;
            // A value outside the ThemeMode ordinals, for example a negative one, maps to SYSTEM's
            // ordinal instead of being used as an index.
            return theme >= 0 && theme < AppSettings.ThemeMode.values().length ? theme : AppSettings.ThemeMode.SYSTEM.ordinal();
        }

        public final String getThemeName() {
            return getThemeNames().get(getThemeIndex());
        }

        public final void setThemeIndex(int index) {
            // No range check here; getThemeIndex deals with out-of-range values on read.
            appSettings.theme = index;
            appSettings.mainPrefs.edit().putInt("theme", index).apply();
        }

        // Hotspot, information, publishers

        public final boolean isHotspotAvailable() {
            return config.featureFlags.isHotspotsEnable;
        }

        public final boolean isInformationAvailable() {
            return config.settingsOption.isInfoEnabled;
        }

        public final String getVersionName() {
            return appSettings.appDefaults.versionName;
        }

        /** The contact for publishers is offered by the vendor's own app, not by branded builds. */
        public final boolean isForPublishersAvailable() {
            return !config.oemBuildParams.isOem;
        }

        // Reading

        public final boolean isSmartZoomAvailable() {
            return config.settingsOption.isSmartZoomEnabled;
        }

        public final boolean isSmartZoomOn() {
            return appSettings.isSmartZoom();
        }

        public final void setSmartZoomOn(boolean on) {
            appSettings.mainPrefs.edit().putBoolean("smart_zoom", on).apply();
        }

        public final boolean isSmartFlowAvailable() {
            return config.featureFlags.isSmartFlowEnabled;
        }

        public final boolean isSmartFlowOn() {
            return appSettings.isSmartFlowView();
        }

        public final void setSmartFlowOn(boolean on) {
            appSettings.mainPrefs.edit().putBoolean("new_article_view", on).apply();
        }

        public final boolean isTtsAvailable() {
            return config.settingsOption.isLocalTTSAvailable;
        }

        public final boolean isTtsOn() {
            return appSettings.isUseLocalTts();
        }

        public final void setTtsOn(boolean on) {
            appSettings.mainPrefs.edit().putBoolean("use_local_tts", on).apply();
        }

        public final boolean isFullScreenAvailable() {
            return config.settingsOption.isFullscreenEnabled;
        }

        public final boolean isFullScreenOn() {
            return appSettings.fullScreen;
        }

        public final void setFullScreenOn(boolean on) {
            appSettings.setFullScreen(on);
        }

        public final boolean isFullScreenHighlightAvailable() {
            return config.settingsOption.isFullscreenHighlightsEnabled;
        }

        public final boolean isFullScreenHighlightOn() {
            return appSettings.showHighlightFullScreen;
        }

        public final void setFullScreenHighlightOn(boolean on) {
            appSettings.showHighlightFullScreen = on;
            appSettings.mainPrefs.edit().putBoolean("show_highlight_full_screen", on).apply();
        }

        public final boolean isSleepAvailable() {
            return config.settingsOption.isPostponeSleepEnabled;
        }

        public final List<String> getSleepOptions() {
            ArrayList<String> options = new ArrayList<>();
            for (CharSequence label : appSettings.getPostponeSleepLabels()) {
                options.add(label.toString());
            }
            return options;
        }

        public final int getSleepIndex() {
            return appSettings.getPostponeSleepIndex();
        }

        public final String getSleepDescription() {
            // Indexes the labels by getSleepIndex, so the labels must line up with the stored
            // indices.
            return getSleepOptions().get(getSleepIndex());
        }

        /** The sleep delay option. */
        public final void setOptionIndex(int index) {
            // Out-of-range indices are ignored. The stored value is postponeSleepValues[index],
            // not the index, so index 0 stores the first entry of that array.
            if (index >= 0 && index < AppSettings.postponeSleepValues.length) {
                appSettings.postponeSleep = AppSettings.postponeSleepValues[index];
                appSettings.mainPrefs.edit().putLong("postpone_sleep", appSettings.postponeSleep).apply();
            }
        }

        public final String getOptionName() {
            return getSleepDescription();
        }

        public final boolean isTranslationAvailable() {
            return config.featureFlags.isTranslateEnabled;
        }
    }
}
