package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.di.ServiceLocator;
import app.delivery.IxnoTorChangedEvent;
import device.DeviceUtils;
import app.events.EventBus;
import prefs.PreferencesUtil;
import app.text.TextAlignment;
import app.text.TextSize;
import app.translation.LanguagePair;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import timber.log.Timber;

public final class AppSettings {

    /**
     * Sleep delays in milliseconds: 0, 15 s, 30 s, 1 min, 2 min, 5 min. Indexes are shared with
     * getPostponeSleepIndex and getPostponeSleepLabels, which both loop to 6.
     */
    public static final long[] postponeSleepValues = {0L, 15000L, 30000L, 60000L, 120000L, 300000L};

    /**
     * Read once, when the class is loaded.
     */
    public static final boolean accordionDefault = DeviceUtils.performanceClass > 3;
    public final Context context;
    public final AppConfig config;
    public final DeviceIdentifier appDefaults;
    public final boolean debugMode;
    public final SharedPreferences mainPrefs;
    public final SharedPreferences tipsPrefs;
    public final SharedPreferences viewPrefs;
    public final SharedPreferences statePrefs;
    /**
     * The main preferences file under the name callers use; the same object as mainPrefs.
     */
    public final SharedPreferences preferences;
    public boolean showHighlightFullScreen;
    public String pushId;
    public long postponeSleep;
    public boolean singleTapZoom;
    public File selectedDir;
    public boolean showAccordionAuto;
    public int theme;
    /** Page reader options, read once here; the setters below write them back. */
    public boolean fullScreen;
    public boolean showPageThumbnails;
    public boolean transparentStatusBar;
    public boolean navigationHidden;
    /** Overlay areas drawn for debugging; only in debug mode. */
    public boolean debugOverlays;
    /** What a tap on a page does; 0 is the default action. */
    public int tapAction;
    /**
     * The issue storage directory under the names callers use; the same value as selectedDir,
     * null when none is chosen. setSelectedDir changes all three.
     */
    public File storageDir;
    public File issuesDirectory;
    /** The main preferences file again, as prefs. */
    public final SharedPreferences prefs;
    /** Keys of the main preferences as they change; AppBootstrap refreshes the fields above from it. */
    public final SettingsSource source;

    public AppSettings(Context context, AppConfig config, DeviceIdentifier appDefaults) {
        new HashSet<>();
        this.context = context;
        this.config = config;
        this.appDefaults = appDefaults;

        // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. Debuggable or beta builds default to debug
        // mode; a stored "debug_mode" still overrides it in getDebugMode.
        this.debugMode = (context.getApplicationInfo().flags & 2) != 0 || config.isBeta;
        // Mode 0 is Context.MODE_PRIVATE.
        this.mainPrefs = context.getSharedPreferences(AppConfig.databaseName, 0);
        this.tipsPrefs = context.getSharedPreferences("tips", 0);
        this.viewPrefs = context.getSharedPreferences("newspaper_view", 0);
        this.statePrefs = context.getSharedPreferences("state", 0);
        this.preferences = this.mainPrefs;
        this.showHighlightFullScreen = this.mainPrefs.getBoolean("show_highlight_full_screen", true);
        this.pushId = this.mainPrefs.getString("push_id", "");
        // 300000 ms is 5 minutes, the last entry of postponeSleepValues.
        this.postponeSleep = this.mainPrefs.getLong("postpone_sleep", 300000L);
        this.singleTapZoom = this.mainPrefs.getBoolean("single_tap_zoom", config.readingSettings.singleTapZoomDefault);
        String dirPath = this.mainPrefs.getString("selected_dir", "");
        // An empty stored path means no directory is selected.
        this.selectedDir = TextUtils.isEmpty(dirPath) ? null : new File(dirPath);
        this.showAccordionAuto = this.mainPrefs.getBoolean("show_accordion_auto", accordionDefault);
        this.theme = this.mainPrefs.getInt("theme", config.oemBuildParams.defaultTheme);
        // Full screen is only offered when the build enables it.
        this.fullScreen = config.settingsOption.isFullscreenEnabled && this.mainPrefs.getBoolean("full_screen", false);
        this.showPageThumbnails = this.mainPrefs.getBoolean("show_page_thumbnails", true);
        this.transparentStatusBar = this.mainPrefs.getBoolean("transparent_status_bar", false);
        this.navigationHidden = this.mainPrefs.getBoolean("navigation_hidden", false);
        this.debugOverlays = this.getDebugMode() && this.mainPrefs.getBoolean("debug_overlays", false);
        this.tapAction = this.mainPrefs.getInt("tap_action", 0);
        this.storageDir = this.selectedDir;
        this.issuesDirectory = this.selectedDir;
        this.prefs = this.mainPrefs;
        this.source = new SettingsSource(this.mainPrefs);

        this.mainPrefs.getString("books_font_family", "default");
        this.mainPrefs.getInt("books_font_size", 125);
        this.mainPrefs.getString("books_reading_mode", "day");
        this.mainPrefs.getString("books_spread_mode", "auto");
        this.mainPrefs.getString("books_text_alignment", TextAlignment.LEFT.name());
        this.mainPrefs.getFloat("books_line_height", TextSize.MEDIUM.getValue());
    }

    /** Remembers that a book was opened from the search results. */
    public final void setSearchBookOpened(boolean opened) {
        this.statePrefs.edit().putBoolean("search_book_opened", opened).apply();
    }

    /** Remembers that an interest was opened from the search results. */
    public final void setSearchInterestOpened(boolean opened) {
        this.statePrefs.edit().putBoolean("search_interest_opened", opened).apply();
    }

    public final void clearOnboardingState() {
        // need_show_onboarding_intro and the banner dates are kept.
        this.statePrefs.edit().remove("show_onboarding_experiment_state").remove("need_show_onboarding").remove("is_onboarding_passed").apply();
    }

    /** Whether the sign-in provider reported the directive flag for this user ("directive" = "1"). */
    public final boolean isDirectiveEnabled() {
        return this.mainPrefs.getBoolean("directive_enabled", false);
    }

    public final void setDirectiveEnabled(boolean enabled) {
        this.mainPrefs.edit().putBoolean("directive_enabled", enabled).apply();
    }

    public final void clearPushId() {
        this.pushId = null;
        // Putting null removes the key, so later reads get the default.
        this.mainPrefs.edit().putString("push_id", null).apply();
    }

    /**
     * is_onboarding_passed is written before updateBannerDates so that call already sees
     * onboarding as passed and stops alternating banners.
     */
    public final void completeOnboarding() {
        this.disableOnboarding();
        this.statePrefs.edit().putBoolean("is_onboarding_passed", true).apply();
        this.updateBannerDates();
    }

    public final void disableOnboarding() {
        this.statePrefs.edit().putBoolean("need_show_onboarding", false).apply();
        this.setNeedShowOnboardingIntro(false);
    }

    public final void initOnboarding() {
        // Written only on first run and kept afterwards: existing users (appUpdated: the app ran
        // before this version) skip onboarding but get the intro, new users the opposite.
        if (!this.statePrefs.contains("need_show_onboarding")) {
            boolean needShow = !this.appDefaults.getAppUpdated();
            PreferencesUtil.putBoolean(this.statePrefs, "need_show_onboarding", needShow);
        }
        if (!this.statePrefs.contains("need_show_onboarding_intro")) {
            this.setNeedShowOnboardingIntro(this.appDefaults.getAppUpdated());
        }
        this.updateBannerDates();
    }

    /**
     * On first call (no stored rotation date) both the rotation and try-onboarding dates get
     * nextDate, one day from now. Later, once the rotation date has passed, it moves to nextDate.
     */
    public final void updateBannerDates() {
        long rotationDate = this.statePrefs.getLong("start_banner_rotation_date", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        if (rotationDate == 0L) {
            long nextDate = currentTimeMillis + TimeUnit.DAYS.toMillis(1L);
            this.setTryOnboardingBannerDate(nextDate);
            this.setBannerRotationDate(nextDate);
        } else if (currentTimeMillis > rotationDate) {
            long nextDate = currentTimeMillis + TimeUnit.DAYS.toMillis(1L);
            this.setBannerRotationDate(nextDate);
            long trialBannerDate = this.statePrefs.getLong("start_show_trial_banner_date", 0L);
            long tryOnboardingBannerDate = this.statePrefs.getLong("start_show_try_onboarding_banner_date", 0L);
            // Alternates between the try-onboarding and the trial banner
            if (this.isOnboardingExperiment() && !this.isOnboardingPassed()
                    && currentTimeMillis > trialBannerDate && currentTimeMillis > tryOnboardingBannerDate) {
                // The banner with the earlier date moves to nextDate; on a tie the trial banner
                // moves.
                if (trialBannerDate > tryOnboardingBannerDate) {
                    this.setTryOnboardingBannerDate(nextDate);
                } else {
                    this.statePrefs.edit().putLong("start_show_trial_banner_date", nextDate).apply();
                }
            }
        }
        // Throws NullPointerException when ServiceLocator has no instance.
        Objects.requireNonNull(ServiceLocator.getInstance());
    }

    public final int getAutoCleanup() {
        return this.mainPrefs.getInt("auto_cleanup", this.config.settingsOption.autoCleanupDefault);
    }

    public final Set<LanguagePair> getAutoTranslationPairs() {
        Set<String> savedAutoTranslations = this.statePrefs.getStringSet("auto_translation_pairs", new HashSet<>());
        HashSet<LanguagePair> pairs = new HashSet<>();
        for (String saved : savedAutoTranslations) {
            // Stored entries that do not split into exactly two parts are dropped.
            List parts = StringsKt.split(saved, new char[]{'-'}, false, 0);
            LanguagePair language;
            if (parts.size() == 2) {
                language = new LanguagePair((String) parts.get(0), (String) parts.get(1));
            } else {
                language = null;
            }
            if (language != null) {
                pairs.add(language);
            }
        }
        return pairs;
    }

    public final boolean getDebugMode() {
        return this.mainPrefs.getBoolean("debug_mode", this.debugMode);
    }

    public final NewspaperFilter.SortType getLocalStoreSort() {
        NewspaperFilter.SortType savedSort;
        // Fallback order: stored name, then the resource string, then Rate. valueOf throws
        // IllegalArgumentException for unknown names, which is logged and treated as missing.
        if (this.mainPrefs.contains("localstore_sort") && !TextUtils.isEmpty(this.mainPrefs.getString("localstore_sort", ""))) {
            try {
                savedSort = NewspaperFilter.SortType.valueOf(this.mainPrefs.getString("localstore_sort", ""));
            } catch (Throwable e) {
                Timber.e(e);
                savedSort = null;
            }
        } else {
            savedSort = null;
        }

        if (savedSort == null) {
            try {
                savedSort = NewspaperFilter.SortType.valueOf(this.context.getString(R.string.local_store_sort_by));
            } catch (Throwable e) {
                Timber.e(e);
            }
        }

        return savedSort == null ? NewspaperFilter.SortType.Rate : savedSort;
    }

    /**
     * Sort order of the publication catalog (all and favourites filters). A stored name wins;
     * a missing or unknown name falls back to Rate.
     */
    public final NewspaperFilter.SortType getSortType() {
        String saved = this.mainPrefs.getString("newspapers_sort", null);
        if (!TextUtils.isEmpty(saved)) {
            try {
                return NewspaperFilter.SortType.valueOf(saved);
            } catch (IllegalArgumentException e) {
                Timber.e(e);
            }
        }
        return NewspaperFilter.SortType.Rate;
    }

    public final NewspaperFilter.SortType getNewspaperSortType() {
        return getSortType();
    }

    public final void setSortType(NewspaperFilter.SortType sortType) {
        this.mainPrefs.edit().putString("newspapers_sort", sortType.name()).apply();
    }

    public final int getPlaybackRate() {
        return this.mainPrefs.getInt("playback_rate_v2", 100);
    }

    public final int getPostponeSleepIndex() {
        // A postponeSleep not found in the table maps to index 0.
        for (int i = 0; i < 6; ++i) {
            if (postponeSleepValues[i] == this.postponeSleep) {
                return i;
            }
        }

        return 0;
    }

    public final CharSequence[] getPostponeSleepLabels() {
        CharSequence[] labels = new CharSequence[6];

        for (int i = 0; i < 6; ++i) {
            if (postponeSleepValues[i] == 0L) {
                labels[i] = this.context.getString(R.string.postpone_sleep_system);
            } else {
                // Example: 15000 ms gives "15 seconds", 60000 ms gives minutes_one, 300000 ms
                // gives 5 minutes. Integer division would turn 90 s into 1 minute; the table holds
                // only whole minutes from 60 s up.
                long seconds = postponeSleepValues[i] / 1000L;
                if (seconds < 60L) {
                    labels[i] = this.context.getString(R.string.seconds, Long.valueOf(seconds));
                } else {
                    int minutes = (int) (seconds / 60L);
                    if (minutes == 1) {
                        labels[i] = this.context.getString(R.string.minutes_one);
                    } else {
                        labels[i] = this.context.getString(R.string.minutes, Integer.valueOf(minutes));
                    }
                }
            }
        }

        return labels;
    }

    public final SharedPreferences getPrefs(String name) {
        return this.context.getSharedPreferences(name, 0);
    }

    public final String getServerMode() {
        return this.mainPrefs.getString("debug_mode.server_mode", "Productive");
    }

    public final int getTextViewScale() {
        return this.mainPrefs.getInt("text_view_scale_native", 0);
    }

    public final CharSequence[] getThemeLabels() {
        // Size 3 must equal the number of ThemeMode values; labels follow enum ordinals.
        CharSequence[] labels = new CharSequence[3];
        labels[ThemeMode.LIGHT.ordinal()] = this.context.getString(R.string.theme_light);
        labels[ThemeMode.DARK.ordinal()] = this.context.getString(R.string.theme_dark);
        labels[ThemeMode.SYSTEM.ordinal()] = this.context.getString(R.string.theme_system);
        return labels;
    }

    public final String getUserStartActivity() {
        // Default depends on the default app panel: 0 gives Newsfeed, anything else MyLibrary. An
        // unrecognised stored value gives LocalStore, not that default.
        String userStartActivity = this.mainPrefs.getString("user_start_activity", this.config.catalogSettings.defaultAppPanel == 0 ? "Newsfeed" : "MyLibrary");
        if (!userStartActivity.equals("Newsfeed") && !userStartActivity.equals("MyLibrary") && !userStartActivity.equals("LocalStore")
                && !userStartActivity.equals("MyPublications")) {
            return "LocalStore";
        }
        return userStartActivity;
    }

    public final boolean isIxnoTor() {
        return this.mainPrefs.getBoolean("auto_delivery", false);
    }

    public final boolean isDataAccessWifi() {
        return this.mainPrefs.getBoolean("data_access_wifi", true);
    }

    public final boolean isInternalMemory() {
        return this.mainPrefs.getBoolean("DraviNo.UseInternalMemory", false);
    }

    public final boolean isOnboardingExperiment() {
        return this.statePrefs.getBoolean("show_onboarding_experiment_state", false);
    }

    public final boolean isOnboardingPassed() {
        return this.statePrefs.getBoolean("is_onboarding_passed", false);
    }

    /** Single page view was chosen for the publication cid (stored by setSinglePageMode). */
    public final boolean isSinglePageForced(String cid) {
        return isSinglePageMode(cid);
    }

    /** Stores whether the issue of this cid opens in text mode (reader's PageMode toolbar button). */
    public final void setTextMode(String cid, boolean textMode) {
        PreferencesUtil.putBoolean(this.viewPrefs, "text_mode_cid" + cid, textMode);
    }

    /** Stores whether the issue of this cid opens in page mode on phones (PageMode toolbar button). */
    public final void setPageMode(String cid, boolean pageMode) {
        PreferencesUtil.putBoolean(this.viewPrefs, "page_mode_cid" + cid, pageMode);
    }

    public final boolean isSinglePageMode(String cid) {
        return this.viewPrefs.getBoolean("single_page_mode_cid" + cid, false);
    }

    public final boolean isSmartFlowView() {
        AppConfig config = this.config;
        // The feature flag must be on whatever is stored. parseBoolean gives false for any string
        // but "true", ignoring case.
        return config.featureFlags.isSmartFlowEnabled
                && this.mainPrefs.getBoolean("new_article_view", Boolean.parseBoolean(config.context.getString(R.string.smart_flow_default)));
    }

    public final boolean isSmartZoom() {
        return this.mainPrefs.getBoolean("smart_zoom", true);
    }

    public final boolean isUseLocalTts() {
        return this.mainPrefs.getBoolean("use_local_tts", this.config.readingSettings.localTTSDefault);
    }

    public final boolean needShowFinishedBanner(String cid) {
        return this.statePrefs.getBoolean("need_show_onboarding_finished_banner" + cid, false);
    }

    // Adds the tip keys that are not in the list yet and have not been marked as seen.
    public final void collectUnseenTips(List<String> list, String[] keys) {
        if (keys.length > 0) {
            for (String key : keys) {
                // A key repeated in keys is added once, because the list is checked first.
                if (!list.contains(key) && !this.tipsPrefs.getBoolean(key, false)) {
                    list.add(key);
                }
            }
        }
    }

    public final void setAutoCleanup(int days) {
        // Compared with the effective value, config default included, so choosing the config
        // default when nothing is stored writes nothing and reads keep following config.
        if (days != this.getAutoCleanup()) {
            this.mainPrefs.edit().putInt("auto_cleanup", days).apply();
        }

    }

    public final void setIxnoTor(boolean ixnoTor, boolean manually) {
        boolean changed = this.isIxnoTor() != ixnoTor;
        // A manual choice sticks: after one, non-manual calls are ignored until another manual
        // call. The event is posted only when a write changes the value.
        if (manually || !this.mainPrefs.getBoolean("auto_delivery_manually", false)) {
            this.mainPrefs.edit().putBoolean("auto_delivery_manually", manually).putBoolean("auto_delivery", ixnoTor).apply();
            if (changed) {
                EventBus.instance.post(new IxnoTorChangedEvent());
            }
        }

    }

    public final void removeAutoTranslationPair(LanguagePair language) {
        Set<LanguagePair> pairs = this.getAutoTranslationPairs();
        HashSet<String> remainingPairs = new HashSet<>();
        for (LanguagePair pair : pairs) {
            if (!pair.equals(language)) {
                remainingPairs.add(pair.toString());
            }
        }

        // Rewriting from the parsed set also removes stored entries that failed to parse.
        this.statePrefs.edit().putStringSet("auto_translation_pairs", remainingPairs).apply();
    }

    public final void setBannerRotationDate(long date) {
        this.statePrefs.edit().putLong("start_banner_rotation_date", date).apply();
    }

    public final void setForceDoublePageMode(String cid, boolean state) {
        String key = "force_double_page_mode_cid" + cid;
        if (state) {
            PreferencesUtil.putBoolean(this.viewPrefs, key, true);
        } else {
            // false removes the key instead of storing false, so reads fall back to the default.
            this.viewPrefs.edit().remove(key).apply();
        }

    }

    public final void setLastHomeFeedToken(String oauthToken) {
        this.mainPrefs.edit().putString("last_home_feed_token", oauthToken).apply();
    }

    public final void setNeedShowOnboardingIntro(boolean value) {
        PreferencesUtil.putBoolean(this.statePrefs, "need_show_onboarding_intro", value);
    }

    public final void setRequestUserInfo(boolean enabled) {
        PreferencesUtil.putBoolean(this.mainPrefs, "request_user_info", enabled);
    }

    public final void setSinglePageMode(String cid, boolean state) {
        String key = "single_page_mode_cid" + cid;
        if (state) {
            PreferencesUtil.putBoolean(this.viewPrefs, key, true);
        } else {
            // false removes the key instead of storing false, so reads fall back to the default.
            this.viewPrefs.edit().remove(key).apply();
        }

    }

    public final void setTryOnboardingBannerDate(long date) {
        this.statePrefs.edit().putLong("start_show_try_onboarding_banner_date", date).apply();
    }

    public final void setUseInternalMemory(boolean useInterMem) {
        PreferencesUtil.putBoolean(this.mainPrefs, "DraviNo.UseInternalMemory", useInterMem);
    }

    public final void updateVersionInfo() {
        // Stored as versionName, "|", then the current time in milliseconds; the last-ask time
        // resets to 0.
        this.mainPrefs.edit().putString("current_version_installed_time", this.appDefaults.versionName + "|" + System.currentTimeMillis()).apply();
        this.mainPrefs.edit().putLong("current_version_last_time_ask", 0L).apply();
    }

    /** Stores the chosen issue storage directory; null goes back to the default storage. */
    public final void setSelectedDir(File dir) {
        this.selectedDir = dir;
        this.storageDir = dir;
        this.issuesDirectory = dir;
        this.mainPrefs.edit().putString("selected_dir", dir == null ? "" : dir.getAbsolutePath()).apply();
    }

    public final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        PreferencesUtil.putBoolean(this.mainPrefs, "full_screen", fullScreen);
    }

    /** The smart flow (native article) view; see isSmartFlowView. */
    public final boolean isSmartFlowEnabled() {
        return this.isSmartFlowView();
    }

    /** Listening (radio) is on when the build supports it and the user has not turned it off. */
    public final boolean isEnabled() {
        return this.config.settingsOption.isRadioSupport && this.mainPrefs.getBoolean("radio_enabled", true);
    }

    /** True once the destination screen (a DESTINATION_SCREEN_* key) has been shown. */
    public final boolean isEnabled(String destinationScreen) {
        return this.statePrefs.getBoolean(destinationScreen, false);
    }

    /** A destination screen is shown once: the first call answers true and records it. */
    public final boolean shouldShowDestinationScreen(String destinationScreen) {
        if (this.isEnabled(destinationScreen)) {
            return false;
        }
        PreferencesUtil.putBoolean(this.statePrefs, destinationScreen, true);
        return true;
    }

    /** The saved home feed token; "" or null clears it so the feed starts over. */
    public final void setHomeFeedToken(String token) {
        this.setLastHomeFeedToken(token);
    }

    /** Saves the last token of a loaded home feed page as the next request token. */
    public final void setLastToken(String token) {
        this.setLastHomeFeedToken(token);
    }

    /** The text size step relative to the middle of the font size bar. */
    public final int getFontSizeStep() {
        return this.getTextViewScale();
    }

    /** The same step as getFontSizeStep, as the text size bars call it. */
    public final int getTextSizeOffset() {
        return this.getTextViewScale();
    }

    public final int getTextSizeDelta() {
        return this.getTextViewScale();
    }

    /** Issues are downloaded automatically when automatic delivery is on. */
    public final boolean isAutoDownloadEnabled() {
        return this.isIxnoTor();
    }

    /** Downloads only over Wi-Fi. */
    public final boolean isWifiOnly() {
        return this.isDataAccessWifi();
    }

    /**
     * A download may start now: automatic delivery is on and, with the Wi-Fi-only setting, the
     * current network is not metered.
     */
    public final boolean isDownloadAllowed() {
        return this.isAutoDownloadEnabled() && (!this.isWifiOnly() || !app.access.NetworkUtils.isMetered());
    }

    public final boolean isSmartZoomEnabled() {
        return this.isSmartZoom();
    }

    public final boolean isDebugMode() {
        return this.getDebugMode();
    }

    /** The clean-up setting: how many back issues of a publication are kept (below 1: all). */
    public final void setAutoCleanUpPeriod(int count) {
        this.setAutoCleanup(count);
    }

    /** The clean-up setting as the cleanup chooser reads it (see setAutoCleanUpPeriod). */
    public final int getCleanupPeriod() {
        return this.getAutoCleanup();
    }

    public final int getKeepBackIssues() {
        return this.getAutoCleanup();
    }

    public final int getMaxIssuesPerPublication() {
        return this.getAutoCleanup();
    }

    /** Radio (listening) follows isEnabled. */
    public final boolean isRadioAllowed() {
        return this.isEnabled();
    }

    /** Listening to articles follows isEnabled, like radio. */
    public final boolean isListenAllowed() {
        return this.isEnabled();
    }

    public final boolean isRadioHidden() {
        return !this.isEnabled();
    }

    /** Listening without a connection needs the device's own text to speech. */
    public final boolean isOfflineListeningAvailable() {
        return this.isUseLocalTts();
    }

    /**
     * Ordinals index the array built in getThemeLabels; reordering changes which label goes where.
     */
    public enum ThemeMode {
        LIGHT,
        DARK,
        SYSTEM
    }
}
