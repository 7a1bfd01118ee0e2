/*
 * Reads the app's build resources once, in the constructor, and turns them into a tree of public
 * settings objects that the rest of the app reads as plain fields. The constructor works in a
 * fixed order: device info for analytics, then the partner-build and run-mode flags, then the
 * feature, navigation, catalog, settings, analytics, about, reading, hub, OEM, onboarding and
 * advert groups. Many of these groups are built from string or boolean resources and masked by the
 * offline, SDK or simplified-SDK modes read earlier. initOptionGroups then copies those values
 * into alias fields and small option groups under the names callers use, so it must run after
 * every settings object exists. The nested enums turn resource numbers or strings into constants
 * through factory objects that fall back to a fixed constant on unknown input. The nested data
 * classes define equals, hashCode and toString over the fields their constructors set, so the
 * alias fields filled in later never affect equality.
 */
package app.config;

import analytics.AnalyticsClientInfo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;

import com.google.gson.JsonObject;
import com.evsanor.eldoradonewstimes.android.R;

import device.DeviceUtils;

import instantapp.InstantAppChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Log2;

import playservices.PlayServicesChecker;

import textmatch.StringMatching;

import app.util.ParseUtils;

/**
 * Only locale, the option-group fields and the public fields of the nested objects can change
 * after construction. Each settings-group field of this class is final and is set exactly once, by
 * the constructor, in the order the constructor reads its resources.
 */
public final class AppConfig {

    /**
     * Every resource read goes through this context, and so do applyLocale, setupDeviceInfo and
     * initOptionGroups. The constructor rejects a null context before it assigns anything.
     */
    public final Context context;

    /**
     * Nothing in this class assigns it, so it is still null when the constructor's own applyLocale
     * call runs, and that call returns at once. The locale takes effect only after it is set from
     * outside and applyLocale is called again.
     */
    public Locale locale;

    /**
     * Taken from the app_name string resource and never changed afterwards.
     */
    public final String appName;

    /**
     * Holds the help, hotspot-map, settings-toolbar and catalog flags. isCatalogAvailable combines
     * its catalog flag with the SDK options, and initOptionGroups later adds the recovery URL and
     * the back-button flag to this same object.
     */
    public final NavigationOptions navigationOptions;

    /**
     * Read from the is_beta boolean resource. The field is final, so the value stays fixed for the
     * life of this instance.
     */
    public final boolean isBeta;

    /**
     * Static, so every instance shares it and it outlives any one AppConfig. No code in this class
     * assigns it, and DatabaseNameHolder refuses to hand out null.
     */
    public static String databaseName;
    /**
     * A static accessor object. Reading through it throws while databaseName is still null,
     * instead of returning null.
     */
    public static final DatabaseNameHolder databaseNameHolder = new DatabaseNameHolder();

    /**
     * Reads every resource eagerly, in an order where later groups use values from earlier ones. A
     * missing resource, or a string that Integer.parseInt cannot read, throws out of the
     * constructor, and then no instance is created.
     */
    public AppConfig(Context context) {
        // A null context fails here with an exception that names the parameter, before any field
        // is assigned.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        String appName = context.getString(R.string.app_name);
        // For an unexpected null, this check fails at once and names getString, instead of letting
        // a NullPointerException appear later. The same check guards each string that is parsed or
        // kept as a non-null value further down.
        Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
        this.appName = appName;
        // Runs before any flag is read. It overwrites the static analytics client info objects, so
        // building a second AppConfig replaces the device, OS, app and user info written by the
        // first one, including the user id.
        setupDeviceInfo();

        // A checker result of 0 counts as available. The answer gates isGooglePlayEnabled and the
        // hotspot map further down, so on a device without Play services both are off whatever the
        // resources say.
        boolean googlePlayServicesAvailable = PlayServicesChecker.INSTANCE.checkAvailability(context) == 0;
        // The partner build is decided by the app_id string resource, not by a value asked of the
        // platform. The two comparisons below give both partner flags false for any other id.
        String callePackageName = context.getString(R.string.app_id);
        Intrinsics.checkNotNullExpressionValue(callePackageName, "getString(...)");
        boolean isPartnerOneBuild = StringMatching.matches(callePackageName, "com.example.partnerone.android.hc", false);
        boolean isPartnerTwoBuild = StringMatching.matches(callePackageName, "uk.example.partnertwo.epaper", false);
        // appBuild must be set before the catalog settings, whose update interval depends on it.
        // kymEnabled comes from the kym_enabled build flag.
        appBuild = new AppBuild(isPartnerOneBuild, isPartnerTwoBuild, context.getResources().getBoolean(R.bool.kym_enabled));

        // is_beta and the mode switches that follow come from boolean resources. getBoolean throws
        // on a missing resource instead of falling back to a default.
        isBeta = context.getResources().getBoolean(R.bool.is_beta);
        boolean isSmartEdition = context.getResources().getBoolean(R.bool.smart_edition);
        boolean offlineMode = context.getResources().getBoolean(R.bool.offline_mode);
        boolean isSdkMode = context.getResources().getBoolean(R.bool.sdk_mode);
        boolean isSdkSimplifiedMode = context.getResources().getBoolean(R.bool.sdk_simplified);
        // Unlike the neighbouring flags, this one is detected at run time through
        // InstantAppChecker, so the build's resources do not fix it.
        boolean isInstantApp = InstantAppChecker.check(context);

        // Built before the feature flags. Smart search, user channel, newsfeed, bookmarks,
        // favourites, sharing, comments, help, the hotspot map and the navigation panel all read
        // its offline, SDK or simplified-SDK flags.
        appMode = new AppMode(isSmartEdition, isInstantApp, offlineMode, isSdkMode, isSdkSimplifiedMode);

        // The SDK options are read in every build, even when sdk_mode is off. isCatalogAvailable,
        // the myLibrary option and Features.signUpBlocked look at them only when SDK mode is on.
        boolean sdkAllowAddAccount = context.getResources().getBoolean(R.bool.sdk_allow_add_account);
        boolean sdkDisableSuggestInstallReaderApp = context.getResources().getBoolean(R.bool.sdk_disable_suggest_install_dravino);
        boolean sdkHomeFeedButton = context.getResources().getBoolean(R.bool.sdk_homefeed_button);
        boolean sdkCatalogButton = context.getResources().getBoolean(R.bool.sdk_catalog_button);
        boolean sdkMyLibraryButton = context.getResources().getBoolean(R.bool.sdk_mylibrary_button);
        boolean sdkAccountsButton = context.getResources().getBoolean(R.bool.sdk_accounts_button);
        boolean sdkSettingsButton = context.getResources().getBoolean(R.bool.sdk_settings_button);
        boolean sdkBookmarksButton = context.getResources().getBoolean(R.bool.sdk_bookmarks_button);
        boolean sdkExitButton = context.getResources().getBoolean(R.bool.sdk_exit_button);
        // Kept as read and stored in SdkModeOptions.exitButtonText. equals and hashCode in that
        // class accept null for it.
        String sdkExitButtonText = context.getString(R.string.sdk_exit_button_text);

        // Must be a decimal integer. Anything else makes Integer.parseInt on the next line throw
        // NumberFormatException out of the constructor.
        String sdkAuthTypeStr = context.getString(R.string.sdk_auth_type);
        int sdkAuthTypeInt = Integer.parseInt(sdkAuthTypeStr);
        // The loop below is a linear search over the constants by their numeric value: 0 gives JWT
        // and 1 gives ServiceName.
        AuthType[] authTypes = AuthType.values();
        int length = authTypes.length;
        AuthType authType = null;
        int index = 0;
        // Stops at the first constant whose value matches, or after the last constant. In the
        // second case authType stays null. Example: a resource value of 2 matches nothing, so
        // authType stays null and SdkModeOptions stores that null.
        while (true) {
            if (index >= length) {
                break;
            }
            AuthType candidate = authTypes[index];
            // The values are distinct, so at most one constant can match and stopping at the first
            // match is enough.
            if (candidate.getValue() == sdkAuthTypeInt) {
                authType = candidate;
                break;
            }
            index++;
        }

        // The argument order differs from the order of the reads above: showExitButton goes third,
        // right after disableSuggestInstallReaderApp, to match the constructor's parameters. All
        // nine flags are booleans, so swapping two of them would still compile and set the wrong
        // button.
        sdkModeOptions = new SdkModeOptions(
                sdkAllowAddAccount,
                sdkDisableSuggestInstallReaderApp,
                sdkExitButton,
                sdkHomeFeedButton,
                sdkCatalogButton,
                sdkMyLibraryButton,
                sdkAccountsButton,
                sdkSettingsButton,
                sdkBookmarksButton,
                sdkExitButtonText,
                authType);

        // Boolean.parseBoolean gives true only for the text "true", in any letter case, and false
        // for every other value. A misspelt string resource therefore turns its feature off
        // instead of failing. This holds for every string-backed flag below.
        boolean enableSocialSigninShouldNotBeUsed = Boolean.parseBoolean(this.context.getString(R.string.enable_social_signin));
        boolean isPianoSigninEnabled = Boolean.parseBoolean(this.context.getString(R.string.enable_piano_signin));
        boolean isGigyaEnabled = Boolean.parseBoolean(this.context.getString(R.string.gigya_enabled));
        // Smart flow needs two resources at once: the smart_flow_module_included boolean and the
        // smart_flow_enabled string. Example: with the module included but the string "false", the
        // result is false; with the string "true" but no module, it is also false.
        boolean isSmartFlowEnabled1 = this.context.getResources().getBoolean(R.bool.smart_flow_module_included) && Boolean.parseBoolean(this.context.getString(R.string.smart_flow_enabled));
        // No mode masks interest search. initOptionGroups later copies it to
        // FeatureFlags.interestsEnabled, which is what getInterests reads.
        boolean isInterestSearchEnabled = Boolean.parseBoolean(this.context.getString(R.string.is_interest_search_enabled));
        // Forced off in offline mode whatever the resource says. The user channel on the next line
        // gets the same mask.
        boolean isSmartSearchEnabled = Boolean.parseBoolean(this.context.getString(R.string.smart_search_enabled)) && !appMode.isOfflineMode;
        boolean isUserChannelEnabled = Boolean.parseBoolean(this.context.getString(R.string.user_channel_enabled)) && !appMode.isOfflineMode;
        // Needs the switch, a build that is not offline, and either the phone flag or a screen
        // size class of at least 3. Example: switch true, phone flag false and class 2 gives
        // false; the same values with class 3 give true.
        boolean isNewsfeedEnabled = Boolean.parseBoolean(this.context.getString(R.string.newsfeed_enabled)) && (this.context.getResources().getBoolean(R.bool.newsfeed_enabled_phone) || DeviceUtils.screenSizeClass >= 3) && !appMode.isOfflineMode;
        // Off in offline mode and in simplified SDK mode. skipLibraryHubPage and
        // FeatureFlags.collectionsEnabled both follow this result, so turning bookmarks off also
        // skips the library hub page and turns collections off.
        boolean isBookmarksEnabled = Boolean.parseBoolean(this.context.getString(R.string.bookmarks_enabled)) && !appMode.isOfflineMode && !appMode.isSdkSimplifiedMode;
        boolean isBookmarksDialogEnabled = Boolean.parseBoolean(this.context.getString(R.string.bookmarks_dialog_enabled));
        // The bookmark dialog and page-set switches are not masked by any mode. Page sets later
        // become Bookmarks.pageSetsEnabled.
        boolean isBookmarksPageSetsEnabled = Boolean.parseBoolean(this.context.getString(R.string.bookmarks_pagesets_enabled));
        // Stored as FeatureFlags.rateUsPromptDisabled. Its FeatureFlags default would be true, but
        // the second mask passed below is 0, so the value read here is kept.
        boolean isRateUsDisable = Boolean.parseBoolean(this.context.getString(R.string.rate_us_disable));
        // Needs both the enable_google_play boolean and Play services on the device. If either is
        // missing, the result is false.
        boolean isGooglePlayEnabled = this.context.getResources().getBoolean(R.bool.enable_google_play) && googlePlayServicesAvailable;
        // The hotspot flag later feeds three switches: hotZones, nearby and featured all copy it.
        boolean isHotspotsEnable = Boolean.parseBoolean(this.context.getString(R.string.hotspots_enable));
        // Favourites are off in simplified SDK mode. The result later reaches Features.favorites
        // and OnboardingSettings.favoritesEnabled.
        boolean isFavouritesEnabled = Boolean.parseBoolean(this.context.getString(R.string.favourites_enabled)) && !appMode.isSdkSimplifiedMode;
        // Copied later to FeatureFlags.contentCardsEnabled.
        boolean isBrazeCardsEnabled = Boolean.parseBoolean(this.context.getString(R.string.braze_cards_enabled));
        // An OR, unlike the AND masks around it: sharing is hidden when the resource asks for it
        // or in simplified SDK mode. The result feeds articleSharingEnabled (inverted),
        // listeningDisabled and ReadingSettings.sharingEnabled.
        boolean isHideSharing = Boolean.parseBoolean(this.context.getString(R.string.hide_sharing)) || appMode.isSdkSimplifiedMode;
        boolean isVoteEnabled = Boolean.parseBoolean(this.context.getString(R.string.vote_enabled));
        // Comments are off in simplified SDK mode. Reader.notesEnabled is later built from this
        // flag.
        boolean isCommentsEnabled = Boolean.parseBoolean(this.context.getString(R.string.comments_enabled)) && !appMode.isSdkSimplifiedMode;
        boolean isBeaconsEnabled = Boolean.parseBoolean(this.context.getString(R.string.beacons_enabled));
        // A plain switch. initOptionGroups pairs it with autoTranslationFlows in the Translation
        // group.
        boolean isTranslateEnabled = Boolean.parseBoolean(this.context.getString(R.string.translate_enabled));

        // A comma-separated list of content ids for which screenshots are blocked. It is
        // normalised below before it reaches FeatureFlags and, through FeatureFlags,
        // Features.secureCids.
        String screenshotDisabledCid = this.context.getString(R.string.screenshot_disabled_cid);
        Intrinsics.checkNotNullExpressionValue(screenshotDisabledCid, "getString(...)");
        // Splits on every comma with no limit and keeps empty pieces. Example: "a,,b" gives three
        // parts with an empty middle one, and that empty piece is still there after the trim
        // below.
        List<String> screenshotCidParts = StringsKt.split(screenshotDisabledCid, new String[]{","}, false, 0);
        // Presized to the number of parts. collectionSizeOrDefault falls back to 10 only for an
        // Iterable that is not a Collection.
        ArrayList<String> screenshotDisabledCids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(screenshotCidParts, 10));
        for (String part : screenshotCidParts) {
            // Each part is trimmed and lower-cased with Locale.US, so the result does not depend
            // on the device language; under a Turkish locale, for example, "I" would lower-case to
            // a dotless i. Example: " AB12 , Cd" becomes ["ab12", "cd"].
            screenshotDisabledCids.add(StringsKt.trim((CharSequence) part).toString().toLowerCase(Locale.US));
        }

        // Reads hide_register. The same resource is read again further down for
        // OemBuildParams.hideRegister, so both copies start out equal.
        boolean isHideRegister1 = Boolean.parseBoolean(this.context.getString(R.string.hide_register));
        // Stored as isShowCustomerSupport and later copied to FeatureFlags.isFeedbackEnabled.
        boolean showCustomerSupport = Boolean.parseBoolean(this.context.getString(R.string.pref_feedback_show_support));
        boolean themeSwithingEnabled = Boolean.parseBoolean(this.context.getString(R.string.theme_switching_enabled));

        // Stored as useSystemRateUs. Bit 25 of the FeatureFlags mask would replace it with false,
        // but the mask passed below does not set that bit.
        boolean useSystemRateUs = Boolean.parseBoolean(this.context.getString(R.string.use_system_rateus));
        boolean hyphenationDisabled = Boolean.parseBoolean(this.context.getString(R.string.hyphenation_disabled));
        // Must parse as an int. The value goes to FeatureFlags.autoTranslationFlows and from
        // there, unchanged, to Translation.autoTranslationFlags.
        String autoTranslationFlowsStr = this.context.getString(R.string.auto_translation_flows);
        Intrinsics.checkNotNullExpressionValue(autoTranslationFlowsStr, "getString(...)");
        int autoTranslationFlows = Integer.parseInt(autoTranslationFlowsStr);
        // Must parse as an int. It becomes the pairs limit held by TranslationConfig.
        String autoTranslationLimitStr = this.context.getString(R.string.auto_translation_pairs_limit);
        Intrinsics.checkNotNullExpressionValue(autoTranslationLimitStr, "getString(...)");
        int autoTranslationLimit = Integer.parseInt(autoTranslationLimitStr);
        // No mode masks it. Its FeatureFlags default, used only when mask bit 29 is set, would be
        // true.
        boolean showIssuesAutoCleanupOption = Boolean.parseBoolean(this.context.getString(R.string.show_issues_auto_cleanup_option));

        // Later copied to FeatureFlags.isPricePurchase.
        boolean isIapAllowed = Boolean.parseBoolean(this.context.getString(R.string.is_iap_allowed));
        boolean isDeleteAccountAvailable = Boolean.parseBoolean(this.context.getString(R.string.is_delete_account_available));

        // Direct payment later becomes the payments switch built in initOptionGroups.
        boolean enableDirectPayment = Boolean.parseBoolean(this.context.getString(R.string.enable_direct_payment));
        boolean googlePlayIapEnabled = Boolean.parseBoolean(this.context.getString(R.string.google_play_iap_enabled));

        // Stored as useAnimatedSplashLogo and later copied to the matching splash alias in
        // FeatureFlags.
        boolean useAnimatedSplashLogo = Boolean.parseBoolean(this.context.getString(R.string.use_animated_splash_logo));

        // The last two arguments are the default masks. 16777216 is 0x1000000, bit 24, which no
        // FeatureFlags field reads, and the second mask is 0, so every value read above is kept.
        // All values are positional, and their order must match the constructor's parameter list
        // exactly.
        featureFlags = new FeatureFlags(
                isSmartFlowEnabled1, isInterestSearchEnabled, isSmartSearchEnabled, isNewsfeedEnabled, isBookmarksEnabled,
                isBookmarksDialogEnabled, isBookmarksPageSetsEnabled, isGooglePlayEnabled, isUserChannelEnabled, isHideSharing,
                isVoteEnabled, isCommentsEnabled, isHotspotsEnable, isBeaconsEnabled, isTranslateEnabled, enableSocialSigninShouldNotBeUsed, isPianoSigninEnabled,
                isGigyaEnabled, isFavouritesEnabled, isBrazeCardsEnabled, screenshotDisabledCids, isHideRegister1,
                showCustomerSupport, themeSwithingEnabled, useSystemRateUs, hyphenationDisabled,
                autoTranslationFlows, autoTranslationLimit, showIssuesAutoCleanupOption, isIapAllowed, isDeleteAccountAvailable,
                isRateUsDisable, enableDirectPayment, googlePlayIapEnabled, useAnimatedSplashLogo, 16777216, 0);

        // Help is off in offline mode whatever help_enabled says.
        boolean isHelpEnabled = !appMode.isOfflineMode && Boolean.parseBoolean(this.context.getString(R.string.help_enabled));
        // The hotspot map needs its resource, a build that is neither SDK nor offline, and Play
        // services; if any one is missing, it is off. initOptionGroups copies the result into the
        // hotspotMap switch.
        boolean isHotSpotMapEnabled = Boolean.parseBoolean(this.context.getString(R.string.hotspot_map_enable)) &&
                !appMode.isSdkMode && !appMode.isOfflineMode && googlePlayServicesAvailable;
        // A boolean resource read with getBoolean, unlike the string-backed catalog flag on the
        // next line.
        boolean isSettingsToolbarEnabled = this.context.getResources().getBoolean(R.bool.settings_toolbar_enabled);
        // This catalog flag is the starting point for isCatalogAvailable and for the explore
        // switch built from it.
        boolean isCatalogEnabled = Boolean.parseBoolean(this.context.getResources().getString(R.string.settings_catalog_enable));

        // Built before initOptionGroups, which adds recoveryUrl and hideBack to this same object.
        navigationOptions = new NavigationOptions(isHelpEnabled, isHotSpotMapEnabled, isSettingsToolbarEnabled, isCatalogEnabled);

        String defaultAppPanelStr = this.context.getString(R.string.default_app_panel);
        Intrinsics.checkNotNullExpressionValue(defaultAppPanelStr, "getString(...)");
        // default_app_panel must be an integer string. CatalogSettings keeps it as a raw number.
        int defaultAppPanel = Integer.parseInt(defaultAppPanelStr);

        // Also copied to CatalogSettings.booksFilterEnabled and to Features.booksSearch in
        // initOptionGroups.
        boolean catalogBooksSection = this.context.getResources().getBoolean(R.bool.catalog_books_section);

        // Stored as usePublicationDetailsAsOrderView.
        boolean usePublicationDetailsAsOrderScreen = this.context.getResources().getBoolean(R.bool.use_publication_details_as_order_screen);

        boolean presentIssueAsExemplar = Boolean.parseBoolean(this.context.getString(R.string.present_issue_as_exemplar));
        boolean nonContextualSearchEnabled = Boolean.parseBoolean(this.context.getString(R.string.non_contextual_search_enabled));
        // Read through getResources().getString, which gives the same text as context.getString.
        boolean issueOpenOrderIfNotDownloaded = Boolean.parseBoolean(this.context.getResources().getString(R.string.issue_open_order_if_not_downloaded));
        // Partner-one builds get 900000 and every other build 86400000. No resource overrides
        // either value, which ends up in CatalogSettings.updateInterval.
        int updateInterval = appBuild.isPartnerOneBuild ? 900000 : 86400000;
        // Copied later into the directOpen switch.
        boolean issueOpenOrderAllowDirectOpen = Boolean.parseBoolean(this.context.getResources().getString(R.string.issue_open_order_allow_direct_open));
        String issueBalanceAlertStr = this.context.getString(R.string.issue_balance_alert);
        Intrinsics.checkNotNullExpressionValue(issueBalanceAlertStr, "getString(...)");
        // issue_balance_alert must parse as an int.
        int issueBalanceAlert = Integer.parseInt(issueBalanceAlertStr);
        // Checked for null further down, because CatalogSettings.hashCode calls
        // cidPrivilege.hashCode() directly.
        String cidPrivilege = this.context.getString(R.string.priv_sort_cids);
        boolean isShowTrialAlert = this.context.getResources().getBoolean(R.bool.show_trial_alert);
        String booksResetIntervalStr = this.context.getResources().getString(R.string.books_reset_interval);
        Intrinsics.checkNotNullExpressionValue(booksResetIntervalStr, "getString(...)");
        // books_reset_interval must parse as an int.
        int booksResetInterval = Integer.parseInt(booksResetIntervalStr);
        Intrinsics.checkNotNull(cidPrivilege);
        // All twelve catalog values are positional. initOptionGroups later adds searchEnabled and
        // booksFilterEnabled, which are not part of equals or hashCode.
        catalogSettings = new CatalogSettings(defaultAppPanel, catalogBooksSection, usePublicationDetailsAsOrderScreen, presentIssueAsExemplar, nonContextualSearchEnabled, issueOpenOrderIfNotDownloaded, issueOpenOrderAllowDirectOpen, updateInterval, issueBalanceAlert, cidPrivilege, isShowTrialAlert, booksResetInterval);

        String autoCleanupDefaultStr = this.context.getString(R.string.settings_autocleanup_default);
        Intrinsics.checkNotNullExpressionValue(autoCleanupDefaultStr, "getString(...)");
        // settings_autocleanup_default must parse as an int. The -1 used by the no-argument
        // SettingsOption constructor plays no part here.
        int autoCleanupDefault = Integer.parseInt(autoCleanupDefaultStr);

        // Neither contact is null-checked. SettingsOption compares and hashes both while allowing
        // null, and initOptionGroups copies the email to supportEmail.
        String pref_feedback_email = this.context.getString(R.string.pref_feedback_email);
        String pref_feedback_phone_number = this.context.getString(R.string.pref_feedback_phone_number);

        boolean settings_info_enable = Boolean.parseBoolean(this.context.getString(R.string.settings_info_enable));
        // The tips setting later also drives the tooltips switch.
        boolean tipsSettingEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_tips_enable));
        // Later copied to FeatureFlags.updatesEnabled.
        boolean backgroundUpdatesEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_background_updates_enable));
        boolean dataStoragePathSettingEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_data_storage_path_enable));
        // Later becomes Display.smartZoom.
        boolean smartZoomSettingEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_smart_zoom_enable));
        // Only stored as isFullscreenEnabled. The option groups use the highlights flag on the
        // next line, not this one.
        boolean fullscreenEnabledShouldNotBeUsed = Boolean.parseBoolean(this.context.getString(R.string.settings_fullscreen_enable));
        // Later becomes Display.highlights.
        boolean fullscreenHighlightsEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_fullscreen_highlights_enable));
        // Feeds Device.hideSleepSetting inverted: true here keeps the sleep setting visible, false
        // hides it.
        boolean postponedSleepShouldNotBeUsed = Boolean.parseBoolean(this.context.getString(R.string.settings_postpone_sleep_enable));
        boolean isAccountManagementEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_account_management_enable));
        boolean isDeviceAccountManagementEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_device_account_management_enable));
        boolean isRadioSupport = Boolean.parseBoolean(this.context.getString(R.string.radio_support));
        // Later copied to ReadingSettings.ttsEnabled.
        boolean isLocalTTSAvailable = Boolean.parseBoolean(this.context.getString(R.string.settings_local_tts_available));
        boolean isSubscriptionChangeAllowed = Boolean.parseBoolean(this.context.getString(R.string.settings_subscription_change_enable));
        boolean isCreditCardManagementEnabled = Boolean.parseBoolean(this.context.getString(R.string.settings_creditcard_management_enable));
        boolean showTimeLimitedLicenseDialog = Boolean.parseBoolean(this.context.getString(R.string.show_time_limited_license_dialog));

        // The argument order differs from the reads above: dataStoragePathSettingEnabled goes
        // third, before backgroundUpdatesEnabled, to match the constructor. The feedback contacts
        // and the auto-cleanup default sit between the two runs of booleans.
        settingsOption = new SettingsOption(
                settings_info_enable,
                tipsSettingEnabled,
                dataStoragePathSettingEnabled,
                backgroundUpdatesEnabled,
                smartZoomSettingEnabled,
                fullscreenEnabledShouldNotBeUsed,
                fullscreenHighlightsEnabled,
                postponedSleepShouldNotBeUsed,
                pref_feedback_email,
                pref_feedback_phone_number,
                autoCleanupDefault,
                isAccountManagementEnabled,
                isDeviceAccountManagementEnabled,
                isRadioSupport,
                isLocalTTSAvailable,
                isSubscriptionChangeAllowed,
                isCreditCardManagementEnabled,
                showTimeLimitedLicenseDialog
        );

        // The analytics switch is later copied to AnalyticsSettings.enabled.
        boolean enableGoogleAnalytics = Boolean.parseBoolean(this.context.getString(R.string.enable_google_analytics));
        boolean sendUserIdAsUserProperty = Boolean.parseBoolean(this.context.getString(R.string.send_user_id_as_user_property));

        // Not null-checked. AnalyticsSettings accepts a null web id in equals and hashCode.
        String enableGoogleAnalyticsWebId = this.context.getString(R.string.enable_google_analytics_web_id);
        analyticsSettings = new AnalyticsSettings(enableGoogleAnalytics, sendUserIdAsUserProperty, enableGoogleAnalyticsWebId);

        // Eight link strings in constructor order. terms_of_use_url is stored in legalUrl, and
        // initOptionGroups later copies legalUrl, privacyPolicyUrl and fairUsage into the alias
        // fields. None of the eight is null-checked, and AboutInfoSettings accepts null in all of
        // them.
        aboutInfoSettings = new AboutInfoSettings(
                this.context.getString(R.string.facebook_url),
                this.context.getString(R.string.twitter_url),
                this.context.getString(R.string.instagram_url),
                this.context.getString(R.string.youtube_url),
                this.context.getString(R.string.privacy_policy_url),
                this.context.getString(R.string.terms_of_use_url),
                this.context.getString(R.string.cookie_policy_url),
                this.context.getString(R.string.fair_usage));

        boolean isAddWatermark = Boolean.parseBoolean(this.context.getString(R.string.enable_watermarks));
        // Checked for null before ReadingSettings is built, because that constructor rejects a
        // null format unless mask bit 2 replaces it, and the mask passed below leaves bit 2 clear.
        String watermarkFormat = this.context.getString(R.string.watermark_format);
        boolean articleToolbarPageViewButtonEnabled = Boolean.parseBoolean(this.context.getString(R.string.article_toolbar_pageview_button_enable));
        // The listen-button flag later becomes ReadingSettings.soundEnabled and is what
        // getTextToSpeech reports.
        boolean articleToolbarListenButtonEnabled = Boolean.parseBoolean(this.context.getString(R.string.article_toolbar_listen_button_enable));
        boolean articleToolbarCopyEnabled = Boolean.parseBoolean(this.context.getString(R.string.article_toolbar_copy_enable));
        boolean articleHashsymbolInHashtagEnabled = Boolean.parseBoolean(this.context.getString(R.string.article_hashsymbol_in_hashtag_enable));
        boolean articleOnlineShowByLine = Boolean.parseBoolean(this.context.getString(R.string.article_online_show_byline));
        boolean localTTSDefault = Boolean.parseBoolean(this.context.getString(R.string.reading_localtts_default));
        String minArticleLengthString = this.context.getString(R.string.min_article_length);
        Intrinsics.checkNotNullExpressionValue(minArticleLengthString, "getString(...)");
        // min_article_length must parse as an int. ReadingSettings stores it as minArticleWidth.
        int minArticleLength = Integer.parseInt(minArticleLengthString);

        // Stored as showSimilarArticle.
        boolean showSimilarArticle2 = Boolean.parseBoolean(this.context.getResources().getString(R.string.show_related_articles));
        // The navigation panel is off in simplified SDK mode. Reader.navigationPanel is later
        // built from it.
        boolean enableNavigationPanel = Boolean.parseBoolean(this.context.getString(R.string.newspaper_navigation_panel_enabled)) && !appMode.isSdkSimplifiedMode;
        boolean articleShowBookmarkSection = Boolean.parseBoolean(this.context.getResources().getString(R.string.article_show_bookmark_section));
        // Later becomes Reader.actionsWithoutArticle.
        boolean articleShowLongTapMenuForEmptyArticle = Boolean.parseBoolean(this.context.getResources().getString(R.string.article_show_long_tap_menu_for_empty_article));

        // Stored as openArticleInSeparateFragment.
        boolean articleOpenInSeparateViewcontroller = this.context.getResources().getBoolean(R.bool.article_open_in_separate_viewcontroller);
        boolean singleTapZoomDefault2 = Boolean.parseBoolean(this.context.getString(R.string.settings_single_tap_zoom_default));
        boolean articleShowSection = this.context.getResources().getBoolean(R.bool.article_show_section);
        boolean articleShowSectionForNewspaper = this.context.getResources().getBoolean(R.bool.article_show_section_for_newspaper);

        ArticleAccessMode.ArticleAccessModeFactory articleAccessModeFactory = ArticleAccessMode.Companion;
        String channelFeedArticleAccessModeStr = this.context.getString(R.string.channel_feed_article_access_mode);
        Intrinsics.checkNotNullExpressionValue(channelFeedArticleAccessModeStr, "getString(...)");
        // fromValue maps an unknown number to Free. A non-numeric string, though, throws in
        // Integer.parseInt before fromValue is reached.
        ArticleAccessMode channelFeedArticleAccessMode = articleAccessModeFactory.fromValue(Integer.parseInt(channelFeedArticleAccessModeStr));

        // Stored as channelFeedArticleAccessModeTrial.
        boolean channelFeedArticleAccessModeTrial = Boolean.parseBoolean(this.context.getString(R.string.newsfeed_api_enable_trial));
        boolean isZoomInOnPageViewSwitchEnabled = Boolean.parseBoolean(this.context.getResources().getString(R.string.settings_zoom_in_on_page_view_switch_enable));

        String bookLocationDividerStr = this.context.getResources().getString(R.string.book_location_divider);
        Intrinsics.checkNotNullExpressionValue(bookLocationDividerStr, "getString(...)");
        // book_location_divider must parse as an int. Its mask default of 1000 is not used,
        // because the mask below leaves that bit clear.
        int bookLocationDivider = Integer.parseInt(bookLocationDividerStr);
        boolean tipsEnabled = Boolean.parseBoolean(this.context.getResources().getString(R.string.newspaper_view_tips_enabled));

        String bodyTextDefaultSizeStr = this.context.getResources().getString(R.string.body_text_default_size);
        Intrinsics.checkNotNullExpressionValue(bodyTextDefaultSizeStr, "getString(...)");
        // body_text_default_size must parse as an int. The mask default of 16 is not used here.
        int bodyTextDefaultSize = Integer.parseInt(bodyTextDefaultSizeStr);

        String textScalingStepStr = this.context.getResources().getString(R.string.text_scaling_step);
        Intrinsics.checkNotNullExpressionValue(textScalingStepStr, "getString(...)");
        // text_scaling_step must parse as an int. The mask default of 1 is not used here.
        int textScalingStep = Integer.parseInt(textScalingStepStr);
        Intrinsics.checkNotNull(watermarkFormat);
        // The mask 4198656 is 0x401100. Bit 0x400000 sets pageviewImpressionThreshold to 5000.
        // Bits 0x1000 and 0x100 belong to fields that have no parameter, and nothing reads them.
        // Every value passed is kept, and Reader.pageReadDelay later receives the 5000.
        this.readingSettings = new ReadingSettings(
                minArticleLength,
                isAddWatermark,
                watermarkFormat,
                articleToolbarPageViewButtonEnabled,
                articleToolbarListenButtonEnabled,
                articleToolbarCopyEnabled,
                articleHashsymbolInHashtagEnabled,
                articleOnlineShowByLine,
                showSimilarArticle2,
                enableNavigationPanel, articleShowBookmarkSection,
                articleShowLongTapMenuForEmptyArticle,
                articleOpenInSeparateViewcontroller,
                singleTapZoomDefault2,
                articleShowSection,
                articleShowSectionForNewspaper,
                channelFeedArticleAccessMode,
                channelFeedArticleAccessModeTrial,
                localTTSDefault,
                isZoomInOnPageViewSwitchEnabled,
                bookLocationDivider,
                tipsEnabled,
                bodyTextDefaultSize,
                textScalingStep,
                4198656);

        String pubhubBannersOrder = this.context.getString(R.string.pubhub_banners_order);
        Intrinsics.checkNotNullExpressionValue(pubhubBannersOrder, "getString(...)");
        // The order string was checked for null above, because
        // PublicationsHubBannersSettings.hashCode calls hashCode on it directly.
        publicationsHubBannersSettings = new PublicationsHubBannersSettings(pubhubBannersOrder);

        // These four strings are not checked here. The OemBuildParams constructor rejects a null
        // in any of them.
        String publisherChannelId = this.context.getString(R.string.publisher_channel_id);
        String publisherPushTopicId = this.context.getString(R.string.publisher_push_topic_id);
        // A non-empty home collection id decides the news-feed fallback below, before the
        // publisher channel is considered.
        String homeCollectionId = this.context.getString(R.string.home_collection_id);
        String homeCollectionName = this.context.getString(R.string.home_collection_name);

        // Stored as mandatoryAuthorization. NavigationOptions.hideBack later copies it.
        boolean mandatoryAuthentication = Boolean.parseBoolean(this.context.getString(R.string.mandatory_authentication));
        // Single-title builds refuse onboarding enrolment, turn Display.multiPublication off and
        // make Publications.fixedTitle true.
        boolean isSingleTitle = Boolean.parseBoolean(this.context.getString(R.string.single_title_mode));
        // Stored as usePublicationsForHome and copied to hubEnabled.
        boolean usePublicationForHome = Boolean.parseBoolean(this.context.getString(R.string.use_publications_for_home));
        // Stored as showFreeIcon and later copied to Features.smartEnabled.
        boolean isFreeThumbnailEnabled = Boolean.parseBoolean(this.context.getString(R.string.show_free_icon));
        boolean isFreeThumbnailEnabledForOnboarding = Boolean.parseBoolean(this.context.getString(R.string.show_free_icon_onboarding));
        // Stored as showSplashLogin. splashEnabled copies it, and Features.loginSplashDisabled is
        // its inverse.
        boolean showSplashLogin = Boolean.parseBoolean(this.context.getString(R.string.show_login_in_splash));
        boolean isBundlesEnabled = Boolean.parseBoolean(this.context.getString(R.string.bundles_support));

        String sampleIssuesCidsStr = this.context.getString(R.string.sample_issues_cids);
        Intrinsics.checkNotNullExpressionValue(sampleIssuesCidsStr, "getString(...)");
        // The same split as for the screenshot list: every comma, no limit, empty pieces kept.
        List<String> sampleIssuesCidParts = StringsKt.split(sampleIssuesCidsStr, new String[]{","}, false, 0);
        ArrayList<String> sampleIssuesCids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sampleIssuesCidParts, 10));
        for (String part : sampleIssuesCidParts) {
            // Trimmed and lower-cased with Locale.US like the screenshot list, so ids in both
            // lists share one form. The list later becomes Features.sampleIssueIds.
            sampleIssuesCids.add(StringsKt.trim((CharSequence) part).toString().toLowerCase(Locale.US));
        }

        // Stored as useWebRegistration and copied to Features.useWebRegistration.
        boolean isWebRegistration = Boolean.parseBoolean(this.context.getString(R.string.web_registration));
        boolean isHideRegister = Boolean.parseBoolean(this.context.getString(R.string.hide_register));
        // A non-empty registration URL turns Registration.useExternal on in initOptionGroups.
        String registerUrl = this.context.getString(R.string.registration_url);
        // Stored as hostUrl and copied to OemBuildParams.baseUrl.
        String hostUrl = this.context.getString(R.string.host_url);
        String updateAccountUrl = this.context.getString(R.string.web_update_account_url);
        boolean isSelectBestFrontImage = Boolean.parseBoolean(this.context.getString(R.string.select_best_front));
        // Later copied to NavigationOptions.recoveryUrl.
        String passwordRecoveryUrl = this.context.getString(R.string.password_recovery_url);
        String newsFeedApiStr = this.context.getString(R.string.newsfeed_api);
        // Parsed with parseIntOrDefault and -1 as its default, not with Integer.parseInt. Because
        // -1 is the value of NewsFeedType.Unknown, a result of -1, or any number without a
        // constant, ends in the fallback after OemBuildParams is built rather than in an
        // exception.
        NewsFeedType newsFeedApi = NewsFeedType.Companion.fromValue(ParseUtils.parseIntOrDefault(newsFeedApiStr, -1));
        String autodownloadPromptCountStr = this.context.getString(R.string.autodownload_prompt_count);
        Intrinsics.checkNotNullExpressionValue(autodownloadPromptCountStr, "getString(...)");
        // autodownload_prompt_count must parse as an int.
        int autodownloadPromptCount = Integer.parseInt(autodownloadPromptCountStr);
        String autodownloadPromptDaysDelayStr = this.context.getString(R.string.autodownload_prompt_days_delay);
        Intrinsics.checkNotNullExpressionValue(autodownloadPromptDaysDelayStr, "getString(...)");
        // autodownload_prompt_days_delay must parse as an int.
        int autodownloadPromptDaysDelay = Integer.parseInt(autodownloadPromptDaysDelayStr);
        // A free app later hides subscriptions, prices and trial plans: subscriptionEnabled,
        // Publications.showPrice and Plan.enabled all follow its inverse.
        boolean isFreeApp = Boolean.parseBoolean(this.context.getString(R.string.is_free_app));
        // Later copied to OemBuildParams.subscriptionUrl, which Link wraps.
        String webUpdateSubscriptionUrl = this.context.getString(R.string.web_update_subscription_url);
        // Reads featureFlags, so FeatureFlags must be built before this line. The hub page is
        // skipped whenever bookmarks are off, whatever skip_library_hub_page says.
        boolean skipLibraryHubPage = Boolean.parseBoolean(this.context.getString(R.string.skip_library_hub_page)) || !featureFlags.isBookmarksEnabled;
        boolean isChangePasswordEnabled = Boolean.parseBoolean(this.context.getString(R.string.is_change_password_enabled));

        String onlineUrl = this.context.getString(R.string.online_url);
        // Checked for null because OnlineViewParams.hashCode calls hashCode on both the URL and
        // the title.
        Intrinsics.checkNotNullExpressionValue(onlineUrl, "getString(...)");
        String onlineButtonTitle = this.context.getString(R.string.online_button_title);
        Intrinsics.checkNotNullExpressionValue(onlineButtonTitle, "getString(...)");
        OnlineViewLocation.OnlineViewLocationFactory onlineViewLocationFactory = OnlineViewLocation.Companion;
        String onlineViewLocationStr = this.context.getString(R.string.onlineview_location);
        Intrinsics.checkNotNullExpressionValue(onlineViewLocationStr, "getString(...)");
        // Parsed as an ordinal: "0" gives More and "1" gives About.
        OnlineViewLocation onlineViewLocation = onlineViewLocationFactory.parse(onlineViewLocationStr);
        // A non-empty online URL later turns the webViewer switch on.
        OnlineViewParams onlineViewParams = new OnlineViewParams(onlineUrl, onlineButtonTitle, onlineViewLocation);

        // Stored as manageDevicesUrl.
        String manageDeviceUrl = this.context.getString(R.string.manage_devices_url);
        boolean useManageDeviceUrl = Boolean.parseBoolean(this.context.getString(R.string.use_manage_devices_url));
        boolean isCheckDownloadLicense = Boolean.parseBoolean(this.context.getString(R.string.check_download_license));
        // Later copied to Features.gdprEnabled.
        boolean isShowGdprConsentBanner = Boolean.parseBoolean(this.context.getString(R.string.show_gdpr_consent_banner));
        boolean isPopupArticleView = Boolean.parseBoolean(this.context.getString(R.string.is_popup_article_view_allowed));
        // Stored as isNavBarConfigExists.
        boolean navBarConfigExists = Boolean.parseBoolean(this.context.getString(R.string.is_nav_bar_config_exists));
        // The service client ids and keys below are kept exactly as read. OemBuildParams rejects a
        // null in any of them, and its equals and hashCode include every one.
        String pianoClientId = this.context.getString(R.string.piano_client_id);
        String pianoClientBaseUrl = this.context.getString(R.string.piano_client_base_url);
        String auth0ClientId = this.context.getString(R.string.com_auth0_client_id);
        String auth0Domain = this.context.getString(R.string.com_auth0_domain);
        // Read before the scope on the next line but passed after it, to match the constructor's
        // scope-then-audience parameter order.
        String comAuth0Audience = this.context.getString(R.string.com_auth0_audience);
        String com_auth0_scope = this.context.getString(R.string.com_auth0_scope);
        String braze_api_key = this.context.getString(R.string.braze_api_key);
        String marfeel_api_key = this.context.getString(R.string.marfeel_api_key);
        String comscore_publisher_id = this.context.getString(R.string.comscore_publisher_id);
        String treasure_data_api_key = this.context.getString(R.string.treasure_data_api_key);
        String treasure_data_database_name = this.context.getString(R.string.treasure_data_database_name);
        String treasure_data_table_name = this.context.getString(R.string.treasure_data_table_name);
        // Stored in an API-key field of OemBuildParams. In the call it is passed before the
        // publisher id and the three data-store values, even though those were read ahead of it.
        String gigya_app_id = this.context.getString(R.string.gigya_app_id);
        String gigyaScreenSet = this.context.getString(R.string.gigya_screen_set);
        String gigyaStartScreen = this.context.getString(R.string.gigya_start_screen);
        PublicationDetailsSort.PublicationDetailsSortFactory publicationDetailsSortFactory = PublicationDetailsSort.Companion;
        String supplementsSortStr = this.context.getString(R.string.publication_details_supplements_sort);
        Intrinsics.checkNotNullExpressionValue(supplementsSortStr, "getString(...)");
        // Text without a matching constant is logged and falls back to Privilege.
        PublicationDetailsSort supplementsSort = publicationDetailsSortFactory.fromValue(supplementsSortStr);

        StartScreen.StartScreenFactory startScreenFactory = StartScreen.Companion;
        String defaultStartScreenStr = this.context.getString(R.string.default_start_screen);
        Intrinsics.checkNotNullExpressionValue(defaultStartScreenStr, "getString(...)");
        // A number without a constant gives Home. A non-numeric string throws in Integer.parseInt
        // first.
        StartScreen defaultStartScreen = startScreenFactory.fromValue(Integer.parseInt(defaultStartScreenStr));

        HomeToolbarType.HomeToolbarTypeFactory homeToolbarTypeFactory = HomeToolbarType.Companion;
        String homeToolbarTypeStr = this.context.getString(R.string.home_toolbar_type);
        Intrinsics.checkNotNullExpressionValue(homeToolbarTypeStr, "getString(...)");
        // Matched exactly against "sticky" and "fixed". Any other text gives Sticky.
        HomeToolbarType homeToolbarType = homeToolbarTypeFactory.fromValue(homeToolbarTypeStr);

        HomeLayoutMode.HomeLayoutModeFactory homeLayoutModeFactory = HomeLayoutMode.Companion;
        String homeLayoutModeStr = this.context.getString(R.string.home_layout_mode);
        Intrinsics.checkNotNullExpressionValue(homeLayoutModeStr, "getString(...)");
        // A number without a constant gives PUBLICATIONS_AND_RSS. Non-numeric text throws first.
        HomeLayoutMode homeLayoutMode = homeLayoutModeFactory.fromValue(Integer.parseInt(homeLayoutModeStr));

        SplashLoginFrequency.SplashLoginFrequencyFactory splashLoginFrequencyFactory = SplashLoginFrequency.Companion;
        String splashLoginFrequencyStr = this.context.getString(R.string.splash_login_frequency);
        Intrinsics.checkNotNullExpressionValue(splashLoginFrequencyStr, "getString(...)");
        // A number without a constant gives Once, and that fallback is not logged.
        SplashLoginFrequency splashLoginFrequency = splashLoginFrequencyFactory.fromValue(Integer.parseInt(splashLoginFrequencyStr));

        String splashLoginFrequencyDays = this.context.getString(R.string.splash_login_frequency_days);
        Intrinsics.checkNotNullExpressionValue(splashLoginFrequencyDays, "getString(...)");
        // splash_login_frequency_days must parse as an int.
        int splashLoginFrequencyDaysValue = Integer.parseInt(splashLoginFrequencyDays);

        boolean scaleFeaturedThumbnailHeightToPageHeight = Boolean.parseBoolean(this.context.getString(R.string.scale_featured_thumbnail_height_to_page_height));
        boolean showTranslationDisclaimer = Boolean.parseBoolean(this.context.getString(R.string.show_translation_disclaimer));
        boolean enableSpoor = Boolean.parseBoolean(this.context.getString(R.string.enable_spoor));
        // Later copied to OemBuildParams.useInternalRefNumber.
        boolean useInternalRefNumberAsAnalyticsUserId = Boolean.parseBoolean(this.context.getString(R.string.use_internal_ref_number_as_analytics_user_id));
        String amountOfLinesForPaywallArticleStr = this.context.getString(R.string.amount_of_lines_for_paywall_article);
        Intrinsics.checkNotNullExpressionValue(amountOfLinesForPaywallArticleStr, "getString(...)");
        // amount_of_lines_for_paywall_article must parse as an int.
        int amountOfLinesForPaywallArticle = Integer.parseInt(amountOfLinesForPaywallArticleStr);
        // Inverted into AppBuild.useDefaultBodyFont: with the custom font off, article bodies use
        // the default font.
        boolean useCustomFontAndColorForArticleDetails = Boolean.parseBoolean(this.context.getString(R.string.use_custom_font_and_color_for_article_details));
        boolean enableTabbedSearch = Boolean.parseBoolean(this.context.getString(R.string.enable_tabbed_search));
        // Feeds CatalogSettings.searchEnabled and OemBuildParams.searchEnabled, and through the
        // latter, showSearchIcon.
        boolean isEnableSearchForCatalog = Boolean.parseBoolean(this.context.getString(R.string.enable_search_for_catalog));
        boolean isTermsAndConditionsConfirmRequired = Boolean.parseBoolean(this.context.getString(R.string.is_terms_and_conditions_confirm_required));
        // Later copied to tintLogo and, through it, to tintToolbarLogo.
        boolean useBlackAndWhiteLogos = Boolean.parseBoolean(this.context.getString(R.string.use_black_and_white_logos));
        boolean useBlackAndWhiteLogosForAbout = Boolean.parseBoolean(this.context.getString(R.string.use_black_and_white_logos_for_about));

        String splashDurationStr = this.context.getString(R.string.splash_duration);
        Intrinsics.checkNotNullExpressionValue(splashDurationStr, "getString(...)");
        // splash_duration must parse as an int.
        int splashDuration = Integer.parseInt(splashDurationStr);

        String defaultThemeStr = this.context.getString(R.string.default_theme);
        Intrinsics.checkNotNullExpressionValue(defaultThemeStr, "getString(...)");
        // default_theme must parse as an int and is kept as a raw number.
        int defaultTheme = Integer.parseInt(defaultThemeStr);

        // Every argument is positional and many neighbours share a type, so a swap still compiles
        // but fills the wrong field. Compare with the parameter list when adding an argument.
        OemBuildParams oemBuildParams1 = new OemBuildParams(
                publisherChannelId,
                publisherPushTopicId,
                homeCollectionId,
                homeCollectionName,
                mandatoryAuthentication,
                isSingleTitle,
                usePublicationForHome,
                isFreeThumbnailEnabled,
                showSplashLogin,
                isBundlesEnabled,
                sampleIssuesCids,
                isWebRegistration,
                registerUrl,
                hostUrl,
                updateAccountUrl,
                isSelectBestFrontImage,
                isHideRegister,
                passwordRecoveryUrl,
                webUpdateSubscriptionUrl,
                newsFeedApi,
                autodownloadPromptCount,
                autodownloadPromptDaysDelay,
                isFreeApp,
                skipLibraryHubPage,
                isChangePasswordEnabled,
                onlineViewParams,
                manageDeviceUrl,
                useManageDeviceUrl,
                isFreeThumbnailEnabledForOnboarding,
                isCheckDownloadLicense,
                isShowGdprConsentBanner,
                isPopupArticleView,
                navBarConfigExists,
                pianoClientId,
                pianoClientBaseUrl,
                auth0ClientId,
                auth0Domain,
                com_auth0_scope,
                comAuth0Audience,
                braze_api_key,
                marfeel_api_key,
                gigya_app_id,
                comscore_publisher_id,
                treasure_data_api_key,
                treasure_data_database_name,
                treasure_data_table_name,
                gigyaScreenSet,
                gigyaStartScreen,
                supplementsSort,
                defaultStartScreen,
                homeToolbarType,
                homeLayoutMode,
                splashLoginFrequency,
                splashLoginFrequencyDaysValue,
                scaleFeaturedThumbnailHeightToPageHeight,
                showTranslationDisclaimer,
                enableSpoor,
                useInternalRefNumberAsAnalyticsUserId,
                amountOfLinesForPaywallArticle,
                useCustomFontAndColorForArticleDetails,
                enableTabbedSearch,
                useBlackAndWhiteLogos,
                useBlackAndWhiteLogosForAbout,
                splashDuration,
                defaultTheme,
                isEnableSearchForCatalog,
                isTermsAndConditionsConfirmRequired);

        // The field and the local refer to the same object, so the fallback below changes what the
        // field holds.
        oemBuildParams = oemBuildParams1;
        // Not a constructor parameter, so it is set afterwards and is not part of OemBuildParams
        // equals or hashCode. The oem, standalone and branding groups copy it.
        oemBuildParams.isOem = Boolean.parseBoolean(this.context.getString(R.string.is_oem_build));

        // An unknown feed type falls back to bookmarks, the publisher channel or none.
        if (oemBuildParams1.newsFeedApi == NewsFeedType.Unknown) {
            NewsFeedType fallbackFeedType;
            // The home collection is checked first, so with both a home collection id and a
            // publisher channel configured the fallback is Bookmarks. Example: an empty id with
            // the channel "news" gives Channel; an empty id and an empty channel give None.
            if (oemBuildParams.homeCollectionId.length() > 0) {
                fallbackFeedType = NewsFeedType.Bookmarks;
            } else if (oemBuildParams.publisherChannel.length() > 0) {
                fallbackFeedType = NewsFeedType.Channel;
            } else {
                fallbackFeedType = NewsFeedType.None;
            }
            Intrinsics.checkNotNullParameter(fallbackFeedType, "<set-?>");
            // Only an Unknown value is replaced. A configured type, None included, stays as read.
            oemBuildParams.newsFeedApi = fallbackFeedType;
        }

        // Single-title builds never enrol in onboarding, whatever enroll_in_onboarding says. This
        // is why OemBuildParams must exist before this line.
        boolean enrollInOnboarding = Boolean.parseBoolean(this.context.getString(R.string.enroll_in_onboarding)) && !oemBuildParams.singleTitleMode;

        String onboardingInterestPlaceholdersOrder = this.context.getString(R.string.onboarding_interest_placeholders_order);
        Intrinsics.checkNotNullExpressionValue(onboardingInterestPlaceholdersOrder, "getString(...)");
        // Unlike the two cid lists, the placeholder orders are split but neither trimmed nor
        // lower-cased, so " a" and "a" stay different entries.
        List<String> interestPlaceholdersOrder = StringsKt.split(onboardingInterestPlaceholdersOrder, new String[]{","}, false, 0);

        String onboardingPublicationPlaceholdersOrder = this.context.getString(R.string.onboarding_publication_placeholders_order);
        Intrinsics.checkNotNullExpressionValue(onboardingPublicationPlaceholdersOrder, "getString(...)");
        List<String> publicationPlaceholdersOrder = StringsKt.split(onboardingPublicationPlaceholdersOrder, new String[]{","}, false, 0);

        // Onboarding support is later copied to experimentEnabled.
        onboardingSettings = new OnboardingSettings(enrollInOnboarding, interestPlaceholdersOrder, publicationPlaceholdersOrder);

        experimentSettings = new ExperimentSettings(0, 0, 0);

        boolean isAdvertisementDisplayEnabled = Boolean.parseBoolean(this.context.getString(R.string.google_advert));
        // adsFree is later built as the inverse of this flag.
        advertisementSettings = new AdvertisementSettings(isAdvertisementDisplayEnabled);

        // The option groups below restate values read above under the names their callers use,
        // so they must be built after every settings object.
        initOptionGroups();

        // Runs last, after initOptionGroups. Because locale is still null here, the call returns
        // without changing anything.
        applyLocale();
    }

    /**
     * Applies locale to the whole process through Locale.setDefault, then builds a configuration
     * context that carries it. While locale is null, the method returns before either step.
     */
    public final void applyLocale() {
        // Read into a local once, so both checks below see the same value.
        Locale locale = this.locale;
        if (locale == null) {
            return;
        }
        if (locale != null) {
            // setDefault affects every later locale-dependent call in the process, not just this
            // object.
            Locale.setDefault(locale);
        }
        Configuration configuration = new Configuration();
        // A fresh Configuration that carries only this locale.
        configuration.setLocale(this.locale);
        this.context.createConfigurationContext(configuration);
    }

    /**
     * Fills the four static JSON objects of AnalyticsClientInfo: device, OS, app and user. Each
     * call replaces all four. Example: a 1080 × 2340 screen at density 2.75 gives screenSize
     * "392x850", because each side is divided by the density and truncated.
     */
    public final void setupDeviceInfo() {
        ClientInfo clientInfo = new ClientInfo(context);
        JsonObject jsonObject = new JsonObject();
        // The point comes from DeviceUtils and is divided by its density below.
        Point point = DeviceUtils.getScreenSize(clientInfo.context);
        float width = point.x;
        float density = DeviceUtils.density;
        // The int casts truncate toward zero, so 392.7 becomes 392. A density of 0 would make the
        // float division give Infinity for a positive side, and the cast turns that into
        // Integer.MAX_VALUE.
        jsonObject.addProperty("screenSize", ((int) (width / density)) + "x" + ((int) (point.y / density)));
        jsonObject.addProperty("type", DeviceUtils.isTablet() ? "tablet" : "mobile");
        jsonObject.addProperty("model", Build.MODEL);
        jsonObject.addProperty("vendor", Build.MANUFACTURER);
        // The same density, stored as a Float so the JSON holds a number rather than text.
        jsonObject.addProperty("devicePixelRatio", Float.valueOf(DeviceUtils.density));
        AnalyticsClientInfo.deviceInfo = jsonObject;
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("name", "Android");
        // Build.VERSION.RELEASE is the user-visible Android version string.
        jsonObject2.addProperty("version", Build.VERSION.RELEASE);
        AnalyticsClientInfo.osInfo = jsonObject2;
        // The app details come from ClientInfo.buildInfo, built on the same context.
        AnalyticsClientInfo.appInfo = clientInfo.buildInfo();
        JsonObject jsonObject3 = new JsonObject();
        // A fresh random UUID on every call, so each constructed AppConfig gives analytics a
        // different user id.
        jsonObject3.addProperty("id", UUID.randomUUID().toString());
        AnalyticsClientInfo.userInfo = jsonObject3;
    }

    /**
     * Example: in SDK mode with the catalog button off, the result is false even when the catalog
     * resource is true; outside SDK mode, only that resource counts. It reads the mutable
     * appMode.isSdkMode, whereas isHomeEnabled reads enabled, the final copy taken at
     * construction. The explore switch is built from this answer.
     */
    public final boolean isCatalogAvailable() {
        return navigationOptions.isCatalogEnabled && (!appMode.isSdkMode || sdkModeOptions.showCatalogButton);
    }

    /**
     * True when the navigation bar has a home tab: always outside app mode, and in app mode only
     * with the home feed button (the same test the navigation bar uses to add its HOME button).
     */
    public final boolean isHomeEnabled() {
        return !appMode.enabled || sdkModeOptions.showHomeFeedButton;
    }

    public final AppBuild getAppBuild() {
        return appBuild;
    }

    public final AppMode getAppMode() {
        return appMode;
    }

    public final CatalogSettings getCatalogSettings() {
        return catalogSettings;
    }

    public final NavigationOptions getNavigationOptions() {
        return navigationOptions;
    }

    /**
     * Final and non-null after construction. The only later change it receives is
     * useDefaultBodyFont, set by initOptionGroups.
     */
    public final AppBuild appBuild;

    /**
     * The two flags are set from the app_id resource compared with two fixed package names. A
     * build matching neither has both false, and the catalog update interval depends on
     * isPartnerOneBuild. kymEnabled turns on the KYM navigator, link extender and analytics.
     */
    public static final class AppBuild {
        /** Banners come as a web page in the toolbar instead of native ad units; off by default. */
        public boolean webBannersEnabled;
        /**
         * Fixed at construction from the app_id comparison.
         */
        public final boolean isPartnerOneBuild;
        public final boolean isPartnerTwoBuild;
        public final boolean kymEnabled;
        /** The same value as kymEnabled: the KYM modules (banner host included) are used. */
        public final boolean enabled;
        /**
         * useKym and isEnabled, like enabled, are final copies of kymEnabled, so all four fields
         * always agree.
         */
        public final boolean useKym;
        public final boolean isEnabled;
        /** Article bodies keep the default font; set by AppConfig.initOptionGroups. */
        public boolean useDefaultBodyFont;
        /** The catalog is always sorted in its default order, whatever sort the user picked. */
        public boolean defaultSortOnly;

        /**
         * Only the three flags are arguments. webBannersEnabled, useDefaultBodyFont and
         * defaultSortOnly start false, and of these only useDefaultBodyFont is set later, by
         * initOptionGroups.
         */
        public AppBuild(boolean isPartnerOneBuild, boolean isPartnerTwoBuild, boolean kymEnabled) {
            this.isPartnerOneBuild = isPartnerOneBuild;
            this.isPartnerTwoBuild = isPartnerTwoBuild;
            this.kymEnabled = kymEnabled;
            this.enabled = kymEnabled;
            this.useKym = kymEnabled;
            this.isEnabled = kymEnabled;
        }

        public final boolean isPartnerOneBuild() {
            return isPartnerOneBuild;
        }

        /**
         * Compares only the three constructor arguments. The copies follow kymEnabled and the
         * mutable switches are left out, so two builds that differ only in webBannersEnabled
         * compare equal.
         */
        public boolean equals(Object o7) {
            if (this == o7) {
                return true;
            }
            if (!(o7 instanceof AppBuild)) {
                return false;
            }
            AppBuild buildType = (AppBuild) o7;
            if (isPartnerOneBuild != buildType.isPartnerOneBuild) return false;
            if (isPartnerTwoBuild != buildType.isPartnerTwoBuild) return false;
            if (kymEnabled != buildType.kymEnabled) return false;
            return true;
        }

        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false. AppBuild(true, false, false)
            // hashes to (1231 × 31 + 1237) × 31 + 1237 = 1222575.
            return (((Boolean.hashCode(isPartnerOneBuild) * 31) + Boolean.hashCode(isPartnerTwoBuild)) * 31) + Boolean.hashCode(kymEnabled);
        }

        /**
         * Lists the same three fields that equals compares.
         */
        public String toString() {
            return "AppBuild(isPartnerOneBuild=" + isPartnerOneBuild + ", isPartnerTwoBuild=" + isPartnerTwoBuild + ", kymEnabled=" + kymEnabled + ')';
        }
    }

    /**
     * Built before any feature flag, since most feature flags are masked by its modes.
     */
    public final AppMode appMode;

    /**
     * Holds the run modes read from resources. The five constructor arguments define equals and
     * hashCode; the final copies taken at construction and the switches set later by
     * initOptionGroups do not.
     */
    public static final class AppMode {
        /** Search opens from a toolbar icon instead of an inline search field; off by default. */
        public boolean useToolbarSearch;

        /**
         * isSdkSimplifiedMode and isSdkMode are mutable and take part in equals and hashCode,
         * while their copies restricted and enabled are final. Changing one of them afterwards
         * changes the hash and makes it differ from its copy.
         */
        public boolean isSdkSimplifiedMode;
        public boolean isSdkMode;
        /**
         * Final, unlike the two SDK flags above it.
         */
        public final boolean isOfflineMode;
        public final boolean isSmartEdition;
        public final boolean isInstantApp;
        /** SDK mode as it was at construction (isSdkMode); not part of equals and hashCode. */
        public final boolean enabled;
        /** The same value as isOfflineMode. */
        public final boolean offlineMode;
        /** isSdk, sdkMode and isEnabled are the same value as enabled. */
        public final boolean isSdk;
        public final boolean sdkMode;
        public final boolean isEnabled;
        /** Simplified SDK mode at construction: article actions are restricted. */
        public final boolean restricted;
        /**
         * The switches below are set by AppConfig.initOptionGroups from the build resources;
         * like enabled, they take no part in equals and hashCode.
         * singleServiceMode: the first registered service is the default one.
         */
        public boolean singleServiceMode;
        /** The vendor's own multi-title build, which has its own splash. */
        public boolean isDraviNoMode;
        /** The first-run splash is skipped unless a login splash is due. */
        public boolean skipSplash;
        /** Skipping onboarding also clears the stored onboarding state. */
        public boolean resetOnboarding;
        /** Article pages show the copyright line. */
        public boolean showCopyright;
        /** Article pages load no images. */
        public boolean imagesHidden;
        /**
         * Account mode: the host app manages the account and the SDK signals when it is ready
         * (SdkModeOptions.isSdkReady / isSdkLocked). No build flag turns it on, so it starts false.
         */
        public boolean isAccountMode;
        /** Publication lists sort by catalog order (local_store_sort_by is Order) instead of by rate. */
        public boolean sortByOrder;
        /**
         * Trial mode: subscriptions are listed without the per-service trial eligibility check and
         * without a promo code. No build flag turns it on, so it starts false.
         */
        public boolean trialEnabled;
        /**
         * Banner-style screens (push and email consent requests) use the on-secondary text colour
         * instead of the on-primary one. No build flag turns it on, so it starts false.
         */
        public boolean isSecondary;

        /**
         * Takes the flags in a different order from the field declarations: smart edition, instant
         * app, offline, SDK, simplified SDK. AppConfig passes them in that order.
         */
        public AppMode(boolean isSmartEdition, boolean isInstantApp,
                       boolean isOfflineMode, boolean isSdkMode, boolean isSdkSimplifiedMode) {
            this.isSmartEdition = isSmartEdition;
            this.isInstantApp = isInstantApp;
            this.isOfflineMode = isOfflineMode;
            this.isSdkMode = isSdkMode;
            this.isSdkSimplifiedMode = isSdkSimplifiedMode;
            this.enabled = isSdkMode;
            this.offlineMode = isOfflineMode;
            this.isSdk = isSdkMode;
            this.sdkMode = isSdkMode;
            this.isEnabled = isSdkMode;
            this.restricted = isSdkSimplifiedMode;
            // showCopyright is the only later switch that starts true; the others start false.
            this.showCopyright = true;
        }

        public final boolean isSmartEdition() {
            return isSmartEdition;
        }

        /**
         * Compares only the five flags read from resources, not the copies or the later switches.
         */
        public boolean equals(Object o5) {
            if (this == o5) {
                return true;
            }
            if (!(o5 instanceof AppMode)) {
                return false;
            }
            AppMode flags = (AppMode) o5;
            if (isSmartEdition != flags.isSmartEdition) return false;
            if (isInstantApp != flags.isInstantApp) return false;
            if (isOfflineMode != flags.isOfflineMode) return false;
            if (isSdkMode != flags.isSdkMode) return false;
            if (isSdkSimplifiedMode != flags.isSdkSimplifiedMode) return false;
            return true;
        }

        public int hashCode() {
            // Example: with all five flags false, each term is 1237, so the result is ((((1237 ×
            // 31 + 1237) × 31 + 1237) × 31 + 1237) × 31 + 1237) = 1180475285.
            return (((((((Boolean.hashCode(isSmartEdition) * 31) + Boolean.hashCode(isInstantApp)) * 31) + Boolean.hashCode(isOfflineMode)) * 31) + Boolean.hashCode(isSdkMode)) * 31) + Boolean.hashCode(isSdkSimplifiedMode);
        }

        public String toString() {
            // Shows only the five compared flags.
            return "AppMode(isSmartEdition=" + isSmartEdition + ", isInstantApp=" + isInstantApp + ", isOfflineMode=" + isOfflineMode + ", isSdkMode=" + isSdkMode + ", isSdkSimplifiedMode=" + isSdkSimplifiedMode + ')';
        }
    }

    /**
     * Built in every build, not only in SDK mode.
     */
    public final SdkModeOptions sdkModeOptions;

    /**
     * The host app's choices for SDK mode. equals and hashCode cover the eleven constructor values
     * plus forceWakeLock; isSdkReady, isSdkLocked and context are mutable state outside them.
     */
    public static final class SdkModeOptions {
        public boolean allowAddAccount;
        public boolean disableSuggestInstallReaderApp;
        public boolean showExitButton;
        public boolean showHomeFeedButton;
        public boolean showCatalogButton;
        public boolean showMyLibraryButton;
        public boolean showAccountsButton;
        public boolean showSettingsButton;
        public boolean showBookmarksButton;
        public String exitButtonText;
        /**
         * Not a constructor argument. It starts false, yet it takes part in equals, hashCode and
         * toString.
         */
        public boolean forceWakeLock;
        /**
         * Null when sdk_auth_type matched no constant. equals compares it with ==, and hashCode
         * counts null as 0.
         */
        public AuthType authType;
        /** In account mode: the SDK has its account, so sign-in and account entries may show. */
        public boolean isSdkReady = true;
        /** In account mode: the SDK is locked, so the settings entry stays available. */
        public boolean isSdkLocked;
        /**
         * True when the host SDK supplies the sign-in context itself, so the sign-in screen sends
         * no manual sign-in event on start. Stays false unless the host sets it.
         */
        public boolean context;

        /**
         * The parameter order matches the argument order in AppConfig, with showExitButton third.
         */
        public SdkModeOptions(boolean allowAddAccount, boolean disableSuggestInstallReaderApp, boolean showExitButton,
                              boolean showHomeFeedButton, boolean showCatalogButton, boolean showMyLibraryButton,
                              boolean showAccountsButton, boolean showSettingsButton, boolean showBookmarksButton,
                              String exitButtonText, AuthType authType) {
            this.allowAddAccount = allowAddAccount;
            this.disableSuggestInstallReaderApp = disableSuggestInstallReaderApp;
            this.showExitButton = showExitButton;
            this.showHomeFeedButton = showHomeFeedButton;
            this.showCatalogButton = showCatalogButton;
            this.showMyLibraryButton = showMyLibraryButton;
            this.showAccountsButton = showAccountsButton;
            this.showSettingsButton = showSettingsButton;
            this.showBookmarksButton = showBookmarksButton;
            this.exitButtonText = exitButtonText;
            // No constructor parameter feeds it, so it is false whenever an instance is created.
            this.forceWakeLock = false;
            this.authType = authType;
        }

        @Override
        public int hashCode() {
            // Starts from the first flag and folds in each later field with ×31. The text and
            // authType contribute 0 when null.
            int result = Boolean.hashCode(allowAddAccount);
            result = result * 31 + Boolean.hashCode(disableSuggestInstallReaderApp);
            result = result * 31 + Boolean.hashCode(showExitButton);
            result = result * 31 + Boolean.hashCode(showHomeFeedButton);
            result = result * 31 + Boolean.hashCode(showCatalogButton);
            result = result * 31 + Boolean.hashCode(showMyLibraryButton);
            result = result * 31 + Boolean.hashCode(showAccountsButton);
            result = result * 31 + Boolean.hashCode(showSettingsButton);
            result = result * 31 + Boolean.hashCode(showBookmarksButton);
            result = result * 31 + (exitButtonText == null ? 0 : exitButtonText.hashCode());
            result = result * 31 + Boolean.hashCode(forceWakeLock);
            return result * 31 + (authType != null ? authType.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SdkModeOptions(allowAddAccount=" + allowAddAccount + ", disableSuggestInstallReaderApp=" + disableSuggestInstallReaderApp + ", showExitButton=" + showExitButton + ", showHomeFeedButton=" + showHomeFeedButton + ", showCatalogButton=" + showCatalogButton + ", showMyLibraryButton=" + showMyLibraryButton + ", showAccountsButton=" + showAccountsButton + ", showSettingsButton=" + showSettingsButton + ", showBookmarksButton=" + showBookmarksButton + ", exitButtonText=" + exitButtonText + ", forceWakeLock=" + forceWakeLock + ", authType=" + authType + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SdkModeOptions)) {
                return false;
            }
            SdkModeOptions options = (SdkModeOptions) other;
            if (allowAddAccount != options.allowAddAccount) return false;
            if (disableSuggestInstallReaderApp != options.disableSuggestInstallReaderApp) return false;
            if (showExitButton != options.showExitButton) return false;
            if (showHomeFeedButton != options.showHomeFeedButton) return false;
            if (showCatalogButton != options.showCatalogButton) return false;
            if (showMyLibraryButton != options.showMyLibraryButton) return false;
            if (showAccountsButton != options.showAccountsButton) return false;
            if (showSettingsButton != options.showSettingsButton) return false;
            if (showBookmarksButton != options.showBookmarksButton) return false;
            // areEqual treats two nulls as equal and otherwise compares the texts with equals.
            if (!Intrinsics.areEqual(exitButtonText, options.exitButtonText)) return false;
            if (forceWakeLock != options.forceWakeLock) return false;
            // Enum constants are singletons, so == is enough and also handles null.
            return authType == options.authType;
        }
    }

    /**
     * Maps the sdk_auth_type number to a constant. The lookup is the loop in AppConfig's
     * constructor; the factory class has no members.
     */
    public enum AuthType {
        JWT(0),
        ServiceName(1);

        /**
         * An empty factory object that offers no lookup.
         */
        public static final AuthTypeFactory Companion = new AuthTypeFactory();
        private final int value;

        AuthType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class AuthTypeFactory {}
    }

    /**
     * Built once all mode flags are known. skipLibraryHubPage reads it right after it is built,
     * and initOptionGroups later adds its alias fields.
     */
    public final FeatureFlags featureFlags;

    /** The catalog of publications: shown (enabled) and whether it lists all titles. */
    public final CatalogFlags catalog = new CatalogFlags(true, false);

    /**
     * Only the catalog field creates an instance, with enabled true and allTitles false; no
     * resource is read for it.
     */
    public static final class CatalogFlags {
        public final boolean enabled;
        /** All titles are listed, so a titles-only search is not limited to free titles. */
        public final boolean allTitles;

        public CatalogFlags(boolean enabled, boolean allTitles) {
            this.enabled = enabled;
            this.allTitles = allTitles;
        }
    }

    /** A feature's on/off state, read as x.enabled. */
    public static final class FeatureSwitch {
        public final boolean enabled;

        public FeatureSwitch(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** Text to speech (listening to articles): on unless the article toolbar's listen button is off. */
    public final FeatureSwitch getTextToSpeech() {
        // Builds a new FeatureSwitch from the current field on each call, so two calls give equal
        // values in different objects. Compare enabled, not the switch objects.
        return new FeatureSwitch(readingSettings.isArticleToolbarListenButtonEnabled);
    }

    /** Interest search: featureFlags.interestsEnabled. */
    public final FeatureSwitch getInterests() {
        // Reads the alias that initOptionGroups copies from isInterestSearchEnabled, again through
        // a new FeatureSwitch on each call.
        return new FeatureSwitch(featureFlags.interestsEnabled);
    }

    /**
     * Feature switches read from string resources. equals and hashCode cover the fields the
     * constructor sets, isNewPaymentFlowEnabled included, but not viewModelTrialFlow or any alias
     * that initOptionGroups fills in later.
     */
    public static final class FeatureFlags {
        /** Trial offers are checked through the hub view model's trial flow; off by default. */
        public boolean viewModelTrialFlow;
        public boolean isSmartFlowEnabled;
        public boolean isInterestSearchEnabled;
        public boolean isSmartSearchEnabled;
        public boolean isNewsfeedEnabled;
        public boolean isBookmarksEnabled;
        public boolean isBookmarksDialogEnabled;
        public boolean isBookmarksPageSetsEnabled;
        public boolean isGooglePlayEnabled;
        public boolean isUserChannelEnabled;
        public boolean isHideSharing;
        public boolean isVoteEnabled;
        public boolean isCommentsEnabled;
        public boolean isHotspotsEnable;
        public boolean isBeaconsEnabled;
        public boolean isTranslateEnabled;
        public boolean isSocialSigninEnabled;
        public boolean isPianoSigninEnabled;
        public boolean isGigyaEnabled;
        public boolean isFavouriteEnabled;
        public boolean isBrazeCardsEnabled;
        /**
         * Never null after construction: bit 0x100000 substitutes an empty list, and the
         * constructor then rejects null.
         */
        public List<String> screenshotDisabledCids;
        public boolean isHideRegister;
        public boolean isShowCustomerSupport;
        public boolean isThemeSwitchingEnabled;
        /**
         * No parameter feeds it and the constructor sets it false, yet equals and hashCode compare
         * it.
         */
        public boolean isNewPaymentFlowEnabled;
        public boolean useSystemRateUs;
        public boolean hyphenationDisabled;
        /**
         * Passed on to Translation as its flag bits.
         */
        public int autoTranslationFlows;
        public int autoTranslationLimit;
        public boolean showIssuesAutoCleanupOption;
        public boolean isIapAllowed;
        public boolean isDeleteAccountAvailable;
        /**
         * Holds rate_us_disable. Unlike most defaults here, its default under the second mask is
         * true.
         */
        public boolean rateUsPromptDisabled;
        public boolean enableDirectPayment;
        public boolean googlePlayIapEnabled;
        public boolean useAnimatedSplashLogo;
        /** Bookmark collections; set by AppConfig.initOptionGroups from isBookmarksEnabled. */
        public boolean collectionsEnabled;
        /*
         * Also set by AppConfig.initOptionGroups, under the names callers use: the sign-in
         * switches repeat the is...Enabled flags above, articleSharingEnabled is !isHideSharing,
         * contentCardsEnabled is isBrazeCardsEnabled, interestsEnabled is isInterestSearchEnabled,
         * lottieSplashEnabled is useAnimatedSplashLogo, isPricePurchase is isIapAllowed and
         * listeningDisabled is isHideSharing: it turns off the article actions' general sharing
         * (ActionsConfig.listeningEnabled, the article tools' share button).
         */
        public boolean socialSigninEnabled;
        public boolean pianoSigninEnabled;
        public boolean gigyaEnabled;
        public boolean articleSharingEnabled;
        public boolean contentCardsEnabled;
        public boolean interestsEnabled;
        public boolean lottieSplashEnabled;
        public boolean isPricePurchase;
        public boolean listeningDisabled;
        /** The same value as isHideRegister. */
        public boolean signUpHidden;
        /** Restricted sign-in: sign-up hidden, recovery only through a configured URL. */
        public boolean isRestricted;
        /** The same value as isShowCustomerSupport: the feedback / customer service entries show. */
        public boolean isFeedbackEnabled;
        /** The same value as SettingsOption.isBackgroundUpdatesEnabled: the updates service runs. */
        public boolean updatesEnabled;

        /**
         * Mask -1 sets every bit of the first mask, and 15 sets every used bit of the second, so
         * each field takes its default. showIssuesAutoCleanupOption, isIapAllowed,
         * isDeleteAccountAvailable and rateUsPromptDisabled become true, the two ints 0, the cid
         * list empty, and every other flag false. The null passed for the list is replaced before
         * the null check sees it.
         */
        public FeatureFlags() {
            this(false, false, false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false, false,
                    false, null, false, false, false, false, false, 0, 0, false,
                    false, false, false, false, false, false, -1, 15);
        }

        // Each set bit of the two masks replaces the matching argument with its default value.
        public FeatureFlags(boolean isSmartFlowEnabled, boolean isInterestSearchEnabled, boolean isSmartSearchEnabled,
                            boolean isNewsfeedEnabled, boolean isBookmarksEnabled,
                            boolean isBookmarksDialogEnabled,
                            boolean isBookmarksPageSetsEnabled, boolean isGooglePlayEnabled,
                            boolean isUserChannelEnabled, boolean isHideSharing,
                            boolean isVoteEnabled,
                            boolean isCommentsEnabled, boolean isHotspotsEnable,
                            boolean isBeaconsEnabled,
                            boolean isTranslateEnabled, boolean isSocialSigninEnabled,
                            boolean isPianoSigninEnabled, boolean isGigyaEnabled,
                            boolean isFavouriteEnabled,
                            boolean isBrazeCardsEnabled, List<String> screenshotDisabledCids,
                            boolean isHideRegister, boolean isShowCustomerSupport,
                            boolean isThemeSwitchingEnabled,
                            boolean useSystemRateUs, boolean hyphenationDisabled, int autoTranslationFlows,
                            int autoTranslationLimit,
                            boolean showIssuesAutoCleanupOption, boolean isIapAllowed,
                            boolean isDeleteAccountAvailable,
                            boolean rateUsPromptDisabled, boolean enableDirectPayment, boolean googlePlayIapEnabled,
                            boolean useAnimatedSplashLogo, int defaultsMask, int defaultsMask2) {
            // Resolved before the null check, so the no-argument constructor can pass null as long
            // as bit 0x100000 is set.
            List<String> list = (defaultsMask & 0x100000) != 0 ? CollectionsKt.<String>emptyList() : screenshotDisabledCids;
            Intrinsics.checkNotNullParameter(list, "screenshotDisabledCids");
            // Bit n of defaultsMask belongs to the n-th constructor-set field in declaration
            // order, with isSmartFlowEnabled as bit 0. So screenshotDisabledCids is bit 20
            // (0x100000) and useSystemRateUs is bit 25 (0x2000000).
            this.isSmartFlowEnabled = (defaultsMask & 0x1) != 0 ? false : isSmartFlowEnabled;
            this.isInterestSearchEnabled = (defaultsMask & 0x2) != 0 ? false : isInterestSearchEnabled;
            this.isSmartSearchEnabled = (defaultsMask & 0x4) != 0 ? false : isSmartSearchEnabled;
            this.isNewsfeedEnabled = (defaultsMask & 0x8) != 0 ? false : isNewsfeedEnabled;
            this.isBookmarksEnabled = (defaultsMask & 0x10) != 0 ? false : isBookmarksEnabled;
            this.isBookmarksDialogEnabled = (defaultsMask & 0x20) != 0 ? false : isBookmarksDialogEnabled;
            this.isBookmarksPageSetsEnabled = (defaultsMask & 0x40) != 0 ? false : isBookmarksPageSetsEnabled;
            this.isGooglePlayEnabled = (defaultsMask & 0x80) != 0 ? false : isGooglePlayEnabled;
            this.isUserChannelEnabled = (defaultsMask & 0x100) != 0 ? false : isUserChannelEnabled;
            this.isHideSharing = (defaultsMask & 0x200) != 0 ? false : isHideSharing;
            this.isVoteEnabled = (defaultsMask & 0x400) != 0 ? false : isVoteEnabled;
            this.isCommentsEnabled = (defaultsMask & 0x800) != 0 ? false : isCommentsEnabled;
            this.isHotspotsEnable = (defaultsMask & 0x1000) != 0 ? false : isHotspotsEnable;
            this.isBeaconsEnabled = (defaultsMask & 0x2000) != 0 ? false : isBeaconsEnabled;
            this.isTranslateEnabled = (defaultsMask & 0x4000) != 0 ? false : isTranslateEnabled;
            this.isSocialSigninEnabled = (defaultsMask & 0x8000) != 0 ? false : isSocialSigninEnabled;
            this.isPianoSigninEnabled = (defaultsMask & 0x10000) != 0 ? false : isPianoSigninEnabled;
            this.isGigyaEnabled = (defaultsMask & 0x20000) != 0 ? false : isGigyaEnabled;
            this.isFavouriteEnabled = (defaultsMask & 0x40000) != 0 ? false : isFavouriteEnabled;
            this.isBrazeCardsEnabled = (defaultsMask & 0x80000) != 0 ? false : isBrazeCardsEnabled;
            this.screenshotDisabledCids = list;
            this.isHideRegister = (defaultsMask & 0x200000) != 0 ? false : isHideRegister;
            this.isShowCustomerSupport = (defaultsMask & 0x400000) != 0 ? false : isShowCustomerSupport;
            this.isThemeSwitchingEnabled = (defaultsMask & 0x800000) != 0 ? false : isThemeSwitchingEnabled;
            // Bit 24 (0x1000000) is this field's slot, but no parameter matches it and the bit is
            // never read. AppConfig's mask 16777216 is exactly this bit, so it changes nothing.
            this.isNewPaymentFlowEnabled = false;
            this.useSystemRateUs = (defaultsMask & 0x2000000) != 0 ? false : useSystemRateUs;
            this.hyphenationDisabled = (defaultsMask & 0x4000000) != 0 ? false : hyphenationDisabled;
            this.autoTranslationFlows = (defaultsMask & 0x8000000) != 0 ? 0 : autoTranslationFlows;
            this.autoTranslationLimit = (defaultsMask & 0x10000000) != 0 ? 0 : autoTranslationLimit;
            // Bits 29 to 31 default to true rather than false: this flag, isIapAllowed and
            // isDeleteAccountAvailable.
            this.showIssuesAutoCleanupOption = (defaultsMask & 0x20000000) != 0 ? true : showIssuesAutoCleanupOption;
            this.isIapAllowed = (defaultsMask & 0x40000000) != 0 ? true : isIapAllowed;
            // 0x80000000 is the sign bit of an int, so a mask of -1, or any negative mask, sets
            // this default.
            this.isDeleteAccountAvailable = (defaultsMask & 0x80000000) != 0 ? true : isDeleteAccountAvailable;
            // The second mask starts again at bit 0 with rateUsPromptDisabled (default true). Bits
            // 1 to 3 are enableDirectPayment, googlePlayIapEnabled and useAnimatedSplashLogo
            // (default false).
            this.rateUsPromptDisabled = (defaultsMask2 & 1) != 0 ? true : rateUsPromptDisabled;
            this.enableDirectPayment = (defaultsMask2 & 2) != 0 ? false : enableDirectPayment;
            this.googlePlayIapEnabled = (defaultsMask2 & 4) != 0 ? false : googlePlayIapEnabled;
            this.useAnimatedSplashLogo = (defaultsMask2 & 8) != 0 ? false : useAnimatedSplashLogo;
        }

        /**
         * Compares field by field in declaration order and returns false at the first difference.
         * The list goes through areEqual and the primitives through !=.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FeatureFlags)) {
                return false;
            }
            FeatureFlags otherFeatureFlags = (FeatureFlags) other;
            if (isSmartFlowEnabled != otherFeatureFlags.isSmartFlowEnabled) return false;
            if (isInterestSearchEnabled != otherFeatureFlags.isInterestSearchEnabled) return false;
            if (isSmartSearchEnabled != otherFeatureFlags.isSmartSearchEnabled) return false;
            if (isNewsfeedEnabled != otherFeatureFlags.isNewsfeedEnabled) return false;
            if (isBookmarksEnabled != otherFeatureFlags.isBookmarksEnabled) return false;
            if (isBookmarksDialogEnabled != otherFeatureFlags.isBookmarksDialogEnabled) return false;
            if (isBookmarksPageSetsEnabled != otherFeatureFlags.isBookmarksPageSetsEnabled)
                return false;
            if (isGooglePlayEnabled != otherFeatureFlags.isGooglePlayEnabled) return false;
            if (isUserChannelEnabled != otherFeatureFlags.isUserChannelEnabled) return false;
            if (isHideSharing != otherFeatureFlags.isHideSharing) return false;
            if (isVoteEnabled != otherFeatureFlags.isVoteEnabled) return false;
            if (isCommentsEnabled != otherFeatureFlags.isCommentsEnabled) return false;
            if (isHotspotsEnable != otherFeatureFlags.isHotspotsEnable) return false;
            if (isBeaconsEnabled != otherFeatureFlags.isBeaconsEnabled) return false;
            if (isTranslateEnabled != otherFeatureFlags.isTranslateEnabled) return false;
            if (isSocialSigninEnabled != otherFeatureFlags.isSocialSigninEnabled) return false;
            if (isPianoSigninEnabled != otherFeatureFlags.isPianoSigninEnabled) return false;
            if (isGigyaEnabled != otherFeatureFlags.isGigyaEnabled) return false;
            if (isFavouriteEnabled != otherFeatureFlags.isFavouriteEnabled) return false;
            if (isBrazeCardsEnabled != otherFeatureFlags.isBrazeCardsEnabled) return false;
            // Lists compare element by element and in order, so ["a","b"] and ["b","a"] differ.
            if (!Intrinsics.areEqual(screenshotDisabledCids, otherFeatureFlags.screenshotDisabledCids))
                return false;
            if (isHideRegister != otherFeatureFlags.isHideRegister) return false;
            if (isShowCustomerSupport != otherFeatureFlags.isShowCustomerSupport) return false;
            if (isThemeSwitchingEnabled != otherFeatureFlags.isThemeSwitchingEnabled)
                return false;
            if (isNewPaymentFlowEnabled != otherFeatureFlags.isNewPaymentFlowEnabled)
                return false;
            if (useSystemRateUs != otherFeatureFlags.useSystemRateUs) return false;
            if (hyphenationDisabled != otherFeatureFlags.hyphenationDisabled) return false;
            if (autoTranslationFlows != otherFeatureFlags.autoTranslationFlows) return false;
            if (autoTranslationLimit != otherFeatureFlags.autoTranslationLimit) return false;
            if (showIssuesAutoCleanupOption != otherFeatureFlags.showIssuesAutoCleanupOption)
                return false;
            if (isIapAllowed != otherFeatureFlags.isIapAllowed) return false;
            if (isDeleteAccountAvailable != otherFeatureFlags.isDeleteAccountAvailable)
                return false;
            if (rateUsPromptDisabled != otherFeatureFlags.rateUsPromptDisabled) return false;
            if (enableDirectPayment != otherFeatureFlags.enableDirectPayment) return false;
            if (googlePlayIapEnabled != otherFeatureFlags.googlePlayIapEnabled) return false;
            if (useAnimatedSplashLogo != otherFeatureFlags.useAnimatedSplashLogo) return false;
            return true;
        }

        /**
         * Folds every compared field with ×31, in the same order as equals. The list term depends
         * on the constructor's guarantee that the list is not null.
         */
        public int hashCode() {
            int result = Boolean.hashCode(isSmartFlowEnabled);
            result = result * 31 + Boolean.hashCode(isInterestSearchEnabled);
            result = result * 31 + Boolean.hashCode(isSmartSearchEnabled);
            result = result * 31 + Boolean.hashCode(isNewsfeedEnabled);
            result = result * 31 + Boolean.hashCode(isBookmarksEnabled);
            result = result * 31 + Boolean.hashCode(isBookmarksDialogEnabled);
            result = result * 31 + Boolean.hashCode(isBookmarksPageSetsEnabled);
            result = result * 31 + Boolean.hashCode(isGooglePlayEnabled);
            result = result * 31 + Boolean.hashCode(isUserChannelEnabled);
            result = result * 31 + Boolean.hashCode(isHideSharing);
            result = result * 31 + Boolean.hashCode(isVoteEnabled);
            result = result * 31 + Boolean.hashCode(isCommentsEnabled);
            result = result * 31 + Boolean.hashCode(isHotspotsEnable);
            result = result * 31 + Boolean.hashCode(isBeaconsEnabled);
            result = result * 31 + Boolean.hashCode(isTranslateEnabled);
            result = result * 31 + Boolean.hashCode(isSocialSigninEnabled);
            result = result * 31 + Boolean.hashCode(isPianoSigninEnabled);
            result = result * 31 + Boolean.hashCode(isGigyaEnabled);
            result = result * 31 + Boolean.hashCode(isFavouriteEnabled);
            result = result * 31 + Boolean.hashCode(isBrazeCardsEnabled);
            result = result * 31 + screenshotDisabledCids.hashCode();
            result = result * 31 + Boolean.hashCode(isHideRegister);
            result = result * 31 + Boolean.hashCode(isShowCustomerSupport);
            result = result * 31 + Boolean.hashCode(isThemeSwitchingEnabled);
            result = result * 31 + Boolean.hashCode(isNewPaymentFlowEnabled);
            result = result * 31 + Boolean.hashCode(useSystemRateUs);
            result = result * 31 + Boolean.hashCode(hyphenationDisabled);
            // Integer.hashCode of an int is the int itself, so a value of 3 adds exactly 3 before
            // the next ×31.
            result = result * 31 + Integer.hashCode(autoTranslationFlows);
            result = result * 31 + Integer.hashCode(autoTranslationLimit);
            result = result * 31 + Boolean.hashCode(showIssuesAutoCleanupOption);
            result = result * 31 + Boolean.hashCode(isIapAllowed);
            result = result * 31 + Boolean.hashCode(isDeleteAccountAvailable);
            result = result * 31 + Boolean.hashCode(rateUsPromptDisabled);
            result = result * 31 + Boolean.hashCode(enableDirectPayment);
            result = result * 31 + Boolean.hashCode(googlePlayIapEnabled);
            return result * 31 + Boolean.hashCode(useAnimatedSplashLogo);
        }

        public String toString() {
            // Lists the compared fields, not the aliases.
            return "FeatureFlags(isSmartFlowEnabled=" + isSmartFlowEnabled + ", isInterestSearchEnabled=" + isInterestSearchEnabled + ", isSmartSearchEnabled=" + isSmartSearchEnabled + ", isNewsfeedEnabled=" + isNewsfeedEnabled + ", isBookmarksEnabled=" + isBookmarksEnabled + ", isBookmarksDialogEnabled=" + isBookmarksDialogEnabled + ", isBookmarksPageSetsEnabled=" + isBookmarksPageSetsEnabled + ", isGooglePlayEnabled=" + isGooglePlayEnabled + ", isUserChannelEnabled=" + isUserChannelEnabled + ", isHideSharing=" + isHideSharing + ", isVoteEnabled=" + isVoteEnabled + ", isCommentsEnabled=" + isCommentsEnabled + ", isHotspotsEnable=" + isHotspotsEnable + ", isBeaconsEnabled=" + isBeaconsEnabled + ", isTranslateEnabled=" + isTranslateEnabled + ", isSocialSigninEnabled=" + isSocialSigninEnabled + ", isPianoSigninEnabled=" + isPianoSigninEnabled + ", isGigyaEnabled=" + isGigyaEnabled + ", isFavouriteEnabled=" + isFavouriteEnabled + ", isBrazeCardsEnabled=" + isBrazeCardsEnabled + ", screenshotDisabledCids=" + screenshotDisabledCids + ", isHideRegister=" + isHideRegister + ", isShowCustomerSupport=" + isShowCustomerSupport + ", isThemeSwitchingEnabled=" + isThemeSwitchingEnabled + ", isNewPaymentFlowEnabled=" + isNewPaymentFlowEnabled + ", useSystemRateUs=" + useSystemRateUs + ", hyphenationDisabled=" + hyphenationDisabled + ", autoTranslationFlows=" + autoTranslationFlows + ", autoTranslationLimit=" + autoTranslationLimit + ", showIssuesAutoCleanupOption=" + showIssuesAutoCleanupOption + ", isIapAllowed=" + isIapAllowed + ", isDeleteAccountAvailable=" + isDeleteAccountAvailable + ", rateUsPromptDisabled=" + rateUsPromptDisabled + ", enableDirectPayment=" + enableDirectPayment + ", googlePlayIapEnabled=" + googlePlayIapEnabled + ", useAnimatedSplashLogo=" + useAnimatedSplashLogo + ')';
        }
    }

    /**
     * Navigation switches. equals and hashCode cover the four flags; recoveryUrl and hideBack,
     * filled in by initOptionGroups, are not part of them.
     */
    public static final class NavigationOptions {

        public boolean isHelpEnabled;
        public boolean isHotSpotMapEnabled;
        public boolean isSettingsToolbarEnabled;
        public boolean isCatalogEnabled;
        /** The password recovery page; empty when none is configured. */
        public String recoveryUrl = "";
        /** The sign-in screen hides its back button (authorization is mandatory). */
        public boolean hideBack;

        /**
         * All four flags start false. The empty recovery URL and the false hideBack come from the
         * field declarations.
         */
        public NavigationOptions() {
            this.isHelpEnabled = false;
            this.isHotSpotMapEnabled = false;
            this.isSettingsToolbarEnabled = false;
            this.isCatalogEnabled = false;
        }

        public final boolean isCatalogEnabled() {
            return isCatalogEnabled;
        }

        public boolean equals(Object o5) {
            if (this == o5) {
                return true;
            }
            if (!(o5 instanceof NavigationOptions)) {
                return false;
            }
            NavigationOptions options = (NavigationOptions) o5;
            if (isHelpEnabled != options.isHelpEnabled) return false;
            if (isHotSpotMapEnabled != options.isHotSpotMapEnabled) return false;
            if (isSettingsToolbarEnabled != options.isSettingsToolbarEnabled) return false;
            if (isCatalogEnabled != options.isCatalogEnabled) return false;
            return true;
        }

        public int hashCode() {
            // Example: with all four flags false, the hash is ((1237 × 31 + 1237) × 31 + 1237) ×
            // 31 + 1237 = 38079808.
            return (((((Boolean.hashCode(isHelpEnabled) * 31) + Boolean.hashCode(isHotSpotMapEnabled)) * 31) + Boolean.hashCode(isSettingsToolbarEnabled)) * 31) + Boolean.hashCode(isCatalogEnabled);
        }

        public String toString() {
            return "NavigationOptions(isHelpEnabled=" + isHelpEnabled + ", isHotSpotMapEnabled=" + isHotSpotMapEnabled + ", isSettingsToolbarEnabled=" + isSettingsToolbarEnabled + ", isCatalogEnabled=" + isCatalogEnabled + ')';
        }

        /**
         * The constructor AppConfig uses. The parameter order is help, hotspot map, settings
         * toolbar, catalog.
         */
        public NavigationOptions(boolean isHelpEnabled, boolean isHotSpotMapEnabled, boolean isSettingsToolbarEnabled, boolean isCatalogEnabled) {
            this.isHelpEnabled = isHelpEnabled;
            this.isHotSpotMapEnabled = isHotSpotMapEnabled;
            this.isSettingsToolbarEnabled = isSettingsToolbarEnabled;
            this.isCatalogEnabled = isCatalogEnabled;
        }
    }

    /**
     * initOptionGroups later adds searchEnabled and booksFilterEnabled to this object.
     */
    public final CatalogSettings catalogSettings;

    /** Settings of the order screen. */
    public final OrderSettings orderSettings = new OrderSettings();

    /** Order screen settings; no resource sets them, so the screen shows all its parts. */
    public static final class OrderSettings {
        /** Hides the issue calendar of the order screen. */
        public boolean hideCalendar;
    }

    /**
     * Catalog and order-screen settings. equals and hashCode cover the twelve constructor fields
     * but not searchEnabled or booksFilterEnabled.
     */
    public static final class CatalogSettings {
        public int defaultAppPanel;
        public boolean booksSection;
        public boolean usePublicationDetailsAsOrderView;
        public boolean presentIssueAsExemplar;
        public boolean nonContextualSearchEnabled;
        public boolean issueOpenOrderIfNotDownloaded;
        public boolean issueOpenOrderAllowDirectOpen;
        /**
         * 900000 for partner-one builds and 86400000 for every other build, as chosen in
         * AppConfig's constructor.
         */
        public int updateInterval;
        public int issueBalanceAlert;
        /**
         * Must not be null: hashCode calls cidPrivilege.hashCode() directly. AppConfig checks it
         * before building the object.
         */
        public String cidPrivilege;
        public boolean isShowTrialAlert;
        public int booksResetInterval;
        /** Catalog search; set by AppConfig.initOptionGroups from enable_search_for_catalog. */
        public boolean searchEnabled;
        /** The books filter, shown with the books section; set by AppConfig.initOptionGroups. */
        public boolean booksFilterEnabled;

        public final boolean getUsePublicationDetailsAsOrderView() {
            return usePublicationDetailsAsOrderView;
        }

        /**
         * Returns false at the first differing field. cidPrivilege, the only reference field, goes
         * through areEqual.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CatalogSettings)) {
                return false;
            }
            CatalogSettings otherSettings = (CatalogSettings) other;
            if (defaultAppPanel != otherSettings.defaultAppPanel) return false;
            if (booksSection != otherSettings.booksSection) return false;
            if (usePublicationDetailsAsOrderView != otherSettings.usePublicationDetailsAsOrderView)
                return false;
            if (presentIssueAsExemplar != otherSettings.presentIssueAsExemplar) return false;
            if (nonContextualSearchEnabled != otherSettings.nonContextualSearchEnabled)
                return false;
            if (issueOpenOrderIfNotDownloaded != otherSettings.issueOpenOrderIfNotDownloaded)
                return false;
            if (issueOpenOrderAllowDirectOpen != otherSettings.issueOpenOrderAllowDirectOpen)
                return false;
            if (updateInterval != otherSettings.updateInterval) return false;
            if (issueBalanceAlert != otherSettings.issueBalanceAlert) return false;
            if (!Intrinsics.areEqual(cidPrivilege, otherSettings.cidPrivilege)) return false;
            if (isShowTrialAlert != otherSettings.isShowTrialAlert) return false;
            if (booksResetInterval != otherSettings.booksResetInterval) return false;
            return true;
        }

        /**
         * Starts from defaultAppPanel and folds in each field with ×31, in the same order as
         * equals.
         */
        public int hashCode() {
            int result = Integer.hashCode(defaultAppPanel);
            result = result * 31 + Boolean.hashCode(booksSection);
            result = result * 31 + Boolean.hashCode(usePublicationDetailsAsOrderView);
            result = result * 31 + Boolean.hashCode(presentIssueAsExemplar);
            result = result * 31 + Boolean.hashCode(nonContextualSearchEnabled);
            result = result * 31 + Boolean.hashCode(issueOpenOrderIfNotDownloaded);
            result = result * 31 + Boolean.hashCode(issueOpenOrderAllowDirectOpen);
            result = result * 31 + Integer.hashCode(updateInterval);
            result = result * 31 + Integer.hashCode(issueBalanceAlert);
            result = result * 31 + cidPrivilege.hashCode();
            result = result * 31 + Boolean.hashCode(isShowTrialAlert);
            return result * 31 + Integer.hashCode(booksResetInterval);
        }

        public String toString() {
            return "CatalogSettings(defaultAppPanel=" + defaultAppPanel + ", booksSection=" + booksSection + ", usePublicationDetailsAsOrderView=" + usePublicationDetailsAsOrderView + ", presentIssueAsExemplar=" + presentIssueAsExemplar + ", nonContextualSearchEnabled=" + nonContextualSearchEnabled + ", issueOpenOrderIfNotDownloaded=" + issueOpenOrderIfNotDownloaded + ", issueOpenOrderAllowDirectOpen=" + issueOpenOrderAllowDirectOpen + ", updateInterval=" + updateInterval + ", issueBalanceAlert=" + issueBalanceAlert + ", cidPrivilege=" + cidPrivilege + ", isShowTrialAlert=" + isShowTrialAlert + ", booksResetInterval=" + booksResetInterval + ')';
        }

        /**
         * Plain assignments without null checks; the caller is the one that checks cidPrivilege.
         */
        public CatalogSettings(int defaultAppPanel, boolean booksSection, boolean usePublicationDetailsAsOrderView,
                               boolean presentIssueAsExemplar, boolean nonContextualSearchEnabled,
                               boolean issueOpenOrderIfNotDownloaded, boolean issueOpenOrderAllowDirectOpen,
                               int updateInterval, int issueBalanceAlert, String cidPrivilege,
                               boolean isShowTrialAlert, int booksResetInterval) {
            this.defaultAppPanel = defaultAppPanel;
            this.booksSection = booksSection;
            this.usePublicationDetailsAsOrderView = usePublicationDetailsAsOrderView;
            this.presentIssueAsExemplar = presentIssueAsExemplar;
            this.nonContextualSearchEnabled = nonContextualSearchEnabled;
            this.issueOpenOrderIfNotDownloaded = issueOpenOrderIfNotDownloaded;
            this.issueOpenOrderAllowDirectOpen = issueOpenOrderAllowDirectOpen;
            this.updateInterval = updateInterval;
            this.issueBalanceAlert = issueBalanceAlert;
            this.cidPrivilege = cidPrivilege;
            this.isShowTrialAlert = isShowTrialAlert;
            this.booksResetInterval = booksResetInterval;
        }
    }

    /**
     * Numbers 0 to 2 from channel_feed_article_access_mode.
     */
    public enum ArticleAccessMode {
        Free(0),
        RequiresLogin(1),
        RequiresSubscription(2);

        public static final ArticleAccessModeFactory Companion = new ArticleAccessModeFactory();
        private final int value;

        ArticleAccessMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class ArticleAccessModeFactory {
            /**
             * Searches by value. A number without a constant returns Free, with nothing logged.
             * Example: fromValue(2) is RequiresSubscription and fromValue(7) is Free.
             */
            public final ArticleAccessMode fromValue(int value) {
                for (ArticleAccessMode mode : ArticleAccessMode.values()) {
                    if (mode.getValue() == value) {
                        return mode;
                    }
                }
                return ArticleAccessMode.Free;
            }
        }
    }

    /**
     * Gives read access to the static databaseName shared by every AppConfig instance.
     */
    public static final class DatabaseNameHolder {
        public final String getDatabaseName() {
            String str = databaseName;
            // Null means the name has not been assigned yet.
            // throwUninitializedPropertyAccessException throws an exception naming databaseName,
            // so the throw null after it never runs.
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("databaseName");
                throw null;
            }
            return str;
        }
    }

    /**
     * Numbers 0 to 2 from default_start_screen.
     */
    public enum StartScreen {
        Home(0),
        Library(1),
        Catalog(2);

        public static final StartScreenFactory Companion = new StartScreenFactory();
        private final int value;

        StartScreen(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class StartScreenFactory {
            public final StartScreen fromValue(int value) {
                StartScreen result;
                // Returns on the first value match. Otherwise the NoSuchElementException thrown
                // after the loop is caught below, logged and turned into Home. Example:
                // fromValue(5) logs and gives Home.
                try {
                    for (StartScreen screen : StartScreen.values()) {
                        if (screen.getValue() == value) {
                            return screen;
                        }
                    }
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } catch (Exception e) {
                    Log2.INSTANCE.log(e);
                    result = StartScreen.Home;
                }
                return result;
            }
        }
    }

    /**
     * Built from the settings_* resources and the feedback contacts. initOptionGroups later adds
     * supportEmail.
     */
    public final SettingsOption settingsOption;

    /**
     * Settings-screen switches and feedback contacts. equals and hashCode cover the eighteen
     * constructor fields, not supportEmail.
     */
    public static final class SettingsOption {
        public boolean isInfoEnabled;
        public boolean isTipsEnabled;
        public boolean isDataStoragePathEnabled;
        public boolean isBackgroundUpdatesEnabled;
        public boolean isSmartZoomEnabled;
        public boolean isFullscreenEnabled;
        public boolean isFullscreenHighlightsEnabled;
        public boolean isPostponeSleepEnabled;
        /**
         * May be null; equals and hashCode both allow for that.
         */
        public String prefFeedbackEmail;
        public String prefFeedbackPhoneNumber;
        /**
         * -1 from the no-argument constructor. AppConfig passes the parsed resource instead.
         */
        public int autoCleanupDefault;
        public boolean isAccountManagementEnabled;
        public boolean isDeviceAccountManagementEnabled;
        public boolean isRadioSupport;
        public boolean isLocalTTSAvailable;
        public boolean isSubscriptionChangeAllowed;
        public boolean isCreditCardManagementEnabled;
        public boolean showTimeLimitedLicenseDialog;
        /** The same value as prefFeedbackEmail; set by AppConfig.initOptionGroups. */
        public String supportEmail;

        /**
         * Everything off, both contacts null and autoCleanupDefault -1.
         */
        public SettingsOption() {
            this(false, false, false, false, false, false, false, false, null, null, -1, false, false, false, false,
                    false, false, false);
        }

        public SettingsOption(boolean isInfoEnabled, boolean isTipsEnabled, boolean isDataStoragePathEnabled,
                              boolean isBackgroundUpdatesEnabled, boolean isSmartZoomEnabled,
                              boolean isFullscreenEnabled, boolean isFullscreenHighlightsEnabled,
                              boolean isPostponeSleepEnabled, String prefFeedbackEmail,
                              String prefFeedbackPhoneNumber, int autoCleanupDefault,
                              boolean isAccountManagementEnabled, boolean isDeviceAccountManagementEnabled,
                              boolean isRadioSupport, boolean isLocalTTSAvailable,
                              boolean isSubscriptionChangeAllowed, boolean isCreditCardManagementEnabled,
                              boolean showTimeLimitedLicenseDialog) {
            this.isInfoEnabled = isInfoEnabled;
            this.isTipsEnabled = isTipsEnabled;
            this.isDataStoragePathEnabled = isDataStoragePathEnabled;
            this.isBackgroundUpdatesEnabled = isBackgroundUpdatesEnabled;
            this.isSmartZoomEnabled = isSmartZoomEnabled;
            this.isFullscreenEnabled = isFullscreenEnabled;
            this.isFullscreenHighlightsEnabled = isFullscreenHighlightsEnabled;
            this.isPostponeSleepEnabled = isPostponeSleepEnabled;
            this.prefFeedbackEmail = prefFeedbackEmail;
            this.prefFeedbackPhoneNumber = prefFeedbackPhoneNumber;
            this.autoCleanupDefault = autoCleanupDefault;
            this.isAccountManagementEnabled = isAccountManagementEnabled;
            this.isDeviceAccountManagementEnabled = isDeviceAccountManagementEnabled;
            this.isRadioSupport = isRadioSupport;
            this.isLocalTTSAvailable = isLocalTTSAvailable;
            this.isSubscriptionChangeAllowed = isSubscriptionChangeAllowed;
            this.isCreditCardManagementEnabled = isCreditCardManagementEnabled;
            this.showTimeLimitedLicenseDialog = showTimeLimitedLicenseDialog;
        }

        /**
         * Folds the eighteen constructor fields with ×31, in the same order as equals.
         */
        @Override
        public int hashCode() {
            int result = Boolean.hashCode(isInfoEnabled);
            result = result * 31 + Boolean.hashCode(isTipsEnabled);
            result = result * 31 + Boolean.hashCode(isDataStoragePathEnabled);
            result = result * 31 + Boolean.hashCode(isBackgroundUpdatesEnabled);
            result = result * 31 + Boolean.hashCode(isSmartZoomEnabled);
            result = result * 31 + Boolean.hashCode(isFullscreenEnabled);
            result = result * 31 + Boolean.hashCode(isFullscreenHighlightsEnabled);
            result = result * 31 + Boolean.hashCode(isPostponeSleepEnabled);
            // A null contact adds 0 to the hash.
            result = result * 31 + (prefFeedbackEmail == null ? 0 : prefFeedbackEmail.hashCode());
            result = result * 31 + (prefFeedbackPhoneNumber != null ? prefFeedbackPhoneNumber.hashCode() : 0);
            result = result * 31 + Integer.hashCode(autoCleanupDefault);
            result = result * 31 + Boolean.hashCode(isAccountManagementEnabled);
            result = result * 31 + Boolean.hashCode(isDeviceAccountManagementEnabled);
            result = result * 31 + Boolean.hashCode(isRadioSupport);
            result = result * 31 + Boolean.hashCode(isLocalTTSAvailable);
            result = result * 31 + Boolean.hashCode(isSubscriptionChangeAllowed);
            result = result * 31 + Boolean.hashCode(isCreditCardManagementEnabled);
            return result * 31 + Boolean.hashCode(showTimeLimitedLicenseDialog);
        }

        @Override
        public String toString() {
            return "SettingsOption(isInfoEnabled=" + isInfoEnabled + ", isTipsEnabled=" + isTipsEnabled + ", isDataStoragePathEnabled=" + isDataStoragePathEnabled + ", isBackgroundUpdatesEnabled=" + isBackgroundUpdatesEnabled + ", isSmartZoomEnabled=" + isSmartZoomEnabled + ", isFullscreenEnabled=" + isFullscreenEnabled + ", isFullscreenHighlightsEnabled=" + isFullscreenHighlightsEnabled + ", isPostponeSleepEnabled=" + isPostponeSleepEnabled + ", prefFeedbackEmail=" + prefFeedbackEmail + ", prefFeedbackPhoneNumber=" + prefFeedbackPhoneNumber + ", autoCleanupDefault=" + autoCleanupDefault + ", isAccountManagementEnabled=" + isAccountManagementEnabled + ", isDeviceAccountManagementEnabled=" + isDeviceAccountManagementEnabled + ", isRadioSupport=" + isRadioSupport + ", isLocalTTSAvailable=" + isLocalTTSAvailable + ", isSubscriptionChangeAllowed=" + isSubscriptionChangeAllowed + ", isCreditCardManagementEnabled=" + isCreditCardManagementEnabled + ", showTimeLimitedLicenseDialog=" + showTimeLimitedLicenseDialog + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SettingsOption)) {
                return false;
            }
            SettingsOption option = (SettingsOption) other;
            if (isInfoEnabled != option.isInfoEnabled) return false;
            if (isTipsEnabled != option.isTipsEnabled) return false;
            if (isDataStoragePathEnabled != option.isDataStoragePathEnabled) return false;
            if (isBackgroundUpdatesEnabled != option.isBackgroundUpdatesEnabled) return false;
            if (isSmartZoomEnabled != option.isSmartZoomEnabled) return false;
            if (isFullscreenEnabled != option.isFullscreenEnabled) return false;
            if (isFullscreenHighlightsEnabled != option.isFullscreenHighlightsEnabled) return false;
            if (isPostponeSleepEnabled != option.isPostponeSleepEnabled) return false;
            // areEqual treats two null contacts as equal, and a null against a non-null contact as
            // different.
            if (!Intrinsics.areEqual(prefFeedbackEmail, option.prefFeedbackEmail)) return false;
            if (!Intrinsics.areEqual(prefFeedbackPhoneNumber, option.prefFeedbackPhoneNumber)) return false;
            if (autoCleanupDefault != option.autoCleanupDefault) return false;
            if (isAccountManagementEnabled != option.isAccountManagementEnabled) return false;
            if (isDeviceAccountManagementEnabled != option.isDeviceAccountManagementEnabled) return false;
            if (isRadioSupport != option.isRadioSupport) return false;
            if (isLocalTTSAvailable != option.isLocalTTSAvailable) return false;
            if (isSubscriptionChangeAllowed != option.isSubscriptionChangeAllowed) return false;
            if (isCreditCardManagementEnabled != option.isCreditCardManagementEnabled) return false;
            return showTimeLimitedLicenseDialog == option.showTimeLimitedLicenseDialog;
        }
    }

    /**
     * Built from two boolean strings and the web id. initOptionGroups later adds enabled.
     */
    public final AnalyticsSettings analyticsSettings;

    /**
     * equals and hashCode cover the three constructor values, not the enabled copy.
     */
    public static final class AnalyticsSettings {
        public boolean isEnableGoogleAnalytics;
        public boolean isSendUserIdAsUserProperty;
        public String googleAnalyticsWebId;
        /** The same value as isEnableGoogleAnalytics; set by AppConfig.initOptionGroups. */
        public boolean enabled;

        /**
         * Both switches off and no web id.
         */
        public AnalyticsSettings() {
            this.isEnableGoogleAnalytics = false;
            this.isSendUserIdAsUserProperty = false;
            this.googleAnalyticsWebId = null;
        }

        /**
         * The web id goes through areEqual so that null is allowed; the two switches compare with
         * !=.
         */
        public boolean equals(Object o5) {
            if (this == o5) {
                return true;
            }
            if (!(o5 instanceof AnalyticsSettings)) {
                return false;
            }
            AnalyticsSettings settings = (AnalyticsSettings) o5;
            if (isEnableGoogleAnalytics != settings.isEnableGoogleAnalytics) return false;
            if (isSendUserIdAsUserProperty != settings.isSendUserIdAsUserProperty) return false;
            if (!Intrinsics.areEqual(googleAnalyticsWebId, settings.googleAnalyticsWebId))
                return false;
            return true;
        }

        public int hashCode() {
            // Example: analytics on, the user-id property off and no web id give (1231 × 31 +
            // 1237) × 31 + 0 = 1221338.
            int hashCode7 = ((Boolean.hashCode(isEnableGoogleAnalytics) * 31) + Boolean.hashCode(isSendUserIdAsUserProperty)) * 31;
            String str = googleAnalyticsWebId;
            return hashCode7 + (str == null ? 0 : str.hashCode());
        }

        public String toString() {
            return "AnalyticsSettings(isEnableGoogleAnalytics=" + isEnableGoogleAnalytics + ", isSendUserIdAsUserProperty=" + isSendUserIdAsUserProperty + ", googleAnalyticsWebId=" + googleAnalyticsWebId + ')';
        }

        /**
         * str is the web id and may be null.
         */
        public AnalyticsSettings(boolean isEnableGoogleAnalytics, boolean isSendUserIdAsUserProperty, String str) {
            this.isEnableGoogleAnalytics = isEnableGoogleAnalytics;
            this.isSendUserIdAsUserProperty = isSendUserIdAsUserProperty;
            this.googleAnalyticsWebId = str;
        }
    }

    public final AboutInfoSettings aboutInfoSettings;

    /**
     * Eight links from string resources. equals and hashCode cover only these eight, and any of
     * them may be null.
     */
    public static final class AboutInfoSettings {
        public String facebookUrl;
        public String twitterUrl;
        public String instagramUrl;
        public String youtubeUrl;
        public String privacyPolicyUrl;
        public String legalUrl;
        public String cookiePolicyUrl;
        public String fairUsage;
        /** termsOfUseUrl is legalUrl, privacyUrl privacyPolicyUrl, fairUsageUrl fairUsage; set by AppConfig.initOptionGroups. */
        public String termsOfUseUrl;
        public String privacyUrl;
        public String fairUsageUrl;

        /**
         * Compares the eight links in declaration order, treating two nulls as equal. The three
         * alias links are not compared.
         */
        public boolean equals(Object o5) {
            if (this == o5) {
                return true;
            }
            if (!(o5 instanceof AboutInfoSettings)) {
                return false;
            }
            AboutInfoSettings aboutInfoUrls = (AboutInfoSettings) o5;
            if (!Intrinsics.areEqual(facebookUrl, aboutInfoUrls.facebookUrl)) return false;
            if (!Intrinsics.areEqual(twitterUrl, aboutInfoUrls.twitterUrl)) return false;
            if (!Intrinsics.areEqual(instagramUrl, aboutInfoUrls.instagramUrl)) return false;
            if (!Intrinsics.areEqual(youtubeUrl, aboutInfoUrls.youtubeUrl)) return false;
            if (!Intrinsics.areEqual(privacyPolicyUrl, aboutInfoUrls.privacyPolicyUrl))
                return false;
            if (!Intrinsics.areEqual(legalUrl, aboutInfoUrls.legalUrl)) return false;
            if (!Intrinsics.areEqual(cookiePolicyUrl, aboutInfoUrls.cookiePolicyUrl))
                return false;
            if (!Intrinsics.areEqual(fairUsage, aboutInfoUrls.fairUsage)) return false;
            return true;
        }

        /**
         * Each link is folded in with ×31, and a null link adds 0. The last link is added without
         * a further ×31.
         */
        public int hashCode() {
            String str = facebookUrl;
            int hashCode = 0;
            int hashCode7 = (str == null ? 0 : str.hashCode()) * 31;
            String str7 = twitterUrl;
            int hashCode8 = (hashCode7 + (str7 == null ? 0 : str7.hashCode())) * 31;
            String str8 = instagramUrl;
            int hashCode9 = (hashCode8 + (str8 == null ? 0 : str8.hashCode())) * 31;
            String str9 = youtubeUrl;
            int hashCode10 = (hashCode9 + (str9 == null ? 0 : str9.hashCode())) * 31;
            String str10 = privacyPolicyUrl;
            int hashCode11 = (hashCode10 + (str10 == null ? 0 : str10.hashCode())) * 31;
            String str11 = legalUrl;
            int hashCode12 = (hashCode11 + (str11 == null ? 0 : str11.hashCode())) * 31;
            String str12 = cookiePolicyUrl;
            int hashCode13 = (hashCode12 + (str12 == null ? 0 : str12.hashCode())) * 31;
            String str13 = fairUsage;
            if (str13 != null) {
                hashCode = str13.hashCode();
            }
            return hashCode13 + hashCode;
        }

        public String toString() {
            return "AboutInfoSettings(facebookUrl=" + facebookUrl + ", twitterUrl=" + twitterUrl + ", instagramUrl=" + instagramUrl + ", youtubeUrl=" + youtubeUrl + ", privacyPolicyUrl=" + privacyPolicyUrl + ", legalUrl=" + legalUrl + ", cookiePolicyUrl=" + cookiePolicyUrl + ", fairUsage=" + fairUsage + ')';
        }

        public AboutInfoSettings(String facebookUrl, String twitterUrl, String instagramUrl, String youtubeUrl,
                                 String privacyPolicyUrl, String legalUrl, String cookiePolicyUrl, String fairUsage) {
            this.facebookUrl = facebookUrl;
            this.twitterUrl = twitterUrl;
            this.instagramUrl = instagramUrl;
            this.youtubeUrl = youtubeUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            this.legalUrl = legalUrl;
            this.cookiePolicyUrl = cookiePolicyUrl;
            this.fairUsage = fairUsage;
        }

        /**
         * All eight links null.
         */
        public AboutInfoSettings() {
            this.facebookUrl = null;
            this.twitterUrl = null;
            this.instagramUrl = null;
            this.youtubeUrl = null;
            this.privacyPolicyUrl = null;
            this.legalUrl = null;
            this.cookiePolicyUrl = null;
            this.fairUsage = null;
        }
    }

    /**
     * Built with a mask that, among the bits it sets, only changes the impression threshold.
     * initOptionGroups later adds ttsEnabled, trialDisabled, soundEnabled and sharingEnabled.
     */
    public final ReadingSettings readingSettings;

    /**
     * Article and reader settings. equals and hashCode cover every field the constructor sets,
     * including the fixed isOfflineActionsSupported, addCornerPageMenu and
     * pageviewImpressionThreshold, but not the four aliases.
     */
    public static final class ReadingSettings {
        /**
         * AppConfig stores min_article_length here.
         */
        public int minArticleWidth;
        public boolean isAddWatermark;
        /**
         * Never null after construction: mask bit 2 substitutes an empty format, and the
         * constructor rejects null.
         */
        public String watermarkFormat;
        public boolean isArticleToolbarPageViewButtonEnabled;
        public boolean isArticleToolbarListenButtonEnabled;
        public boolean isArticleToolbarCopyEnabled;
        public boolean isArticleHashsymbolInHashtagEnabled;
        public boolean isArticleOnlineShowByLine;
        /**
         * No parameter feeds it; the constructor sets it false.
         */
        public boolean isOfflineActionsSupported;
        public boolean showSimilarArticle;
        public boolean isNavigationPanelEnabled;
        public boolean showBookmarkSection;
        /**
         * Set false by the constructor. LayoutOptions.showArticleMenu copies it, so that menu
         * starts off.
         */
        public boolean addCornerPageMenu;
        public boolean showLongTapMenuForEmptyArticle;
        public boolean openArticleInSeparateFragment;
        public boolean singleTapZoomDefault;
        public boolean showSection;
        public boolean showSectionForNewspapers;
        /**
         * Never null after construction: mask bit 0x40000 substitutes Free before the null check.
         */
        public ArticleAccessMode channelFeedArticleAccessMode;
        public boolean channelFeedArticleAccessModeTrial;
        public boolean localTTSDefault;
        public boolean isZoomInOnPageViewSwitchEnabled;
        /**
         * No parameter feeds it: the value is 5000 when mask bit 0x400000 is set and 0 otherwise.
         * Reader.pageReadDelay copies it.
         */
        public int pageviewImpressionThreshold;
        public int bookLocationDivider;
        public boolean tipsEnabled;
        public int bodyTextDefaultSize;
        public int textScalingStep;
        /** Text to speech (local TTS available) and whether the app offers no trial (free app); set by AppConfig.initOptionGroups. */
        public boolean ttsEnabled;
        public boolean trialDisabled;
        /** The same value as isArticleToolbarListenButtonEnabled: articles may be listened to. */
        public boolean soundEnabled;
        /** The same value as FeatureFlags.articleSharingEnabled (!isHideSharing). */
        public boolean sharingEnabled;

        /**
         * 134217727 is 0x7FFFFFF, bits 0 to 26, so every field takes its default. Watermarks are
         * on with an empty format and the access mode is Free. The navigation panel, bookmark
         * section, separate fragment, zoom switch and tips are on. The threshold is 5000, the
         * divider 1000, the text size 16 and the step 1; everything else is off or 0. Both nulls
         * passed are replaced before the null checks.
         */
        public ReadingSettings() {
            this(0, false, null, false, false,
                    false, false, false, false, false, false, false,
                    false, false, false, false, null, false, false,
                    false, 0, false, 0, 0, 134217727);
        }

        /**
         * Compares every constructor-set field, the enum with ==. The four aliases are not
         * compared.
         */
        public boolean equals(Object o5) {
            if (this == o5) {
                return true;
            }
            if (!(o5 instanceof ReadingSettings)) {
                return false;
            }
            ReadingSettings readingSettings = (ReadingSettings) o5;
            if (minArticleWidth != readingSettings.minArticleWidth) return false;
            if (isAddWatermark != readingSettings.isAddWatermark) return false;
            if (!Intrinsics.areEqual(watermarkFormat, readingSettings.watermarkFormat))
                return false;
            if (isArticleToolbarPageViewButtonEnabled != readingSettings.isArticleToolbarPageViewButtonEnabled)
                return false;
            if (isArticleToolbarListenButtonEnabled != readingSettings.isArticleToolbarListenButtonEnabled)
                return false;
            if (isArticleToolbarCopyEnabled != readingSettings.isArticleToolbarCopyEnabled)
                return false;
            if (isArticleHashsymbolInHashtagEnabled != readingSettings.isArticleHashsymbolInHashtagEnabled)
                return false;
            if (isArticleOnlineShowByLine != readingSettings.isArticleOnlineShowByLine)
                return false;
            if (isOfflineActionsSupported != readingSettings.isOfflineActionsSupported)
                return false;
            if (showSimilarArticle != readingSettings.showSimilarArticle) return false;
            if (isNavigationPanelEnabled != readingSettings.isNavigationPanelEnabled)
                return false;
            if (showBookmarkSection != readingSettings.showBookmarkSection) return false;
            if (addCornerPageMenu != readingSettings.addCornerPageMenu) return false;
            if (showLongTapMenuForEmptyArticle != readingSettings.showLongTapMenuForEmptyArticle)
                return false;
            if (openArticleInSeparateFragment != readingSettings.openArticleInSeparateFragment)
                return false;
            if (singleTapZoomDefault != readingSettings.singleTapZoomDefault) return false;
            if (showSection != readingSettings.showSection) return false;
            if (showSectionForNewspapers != readingSettings.showSectionForNewspapers)
                return false;
            if (channelFeedArticleAccessMode != readingSettings.channelFeedArticleAccessMode)
                return false;
            if (channelFeedArticleAccessModeTrial != readingSettings.channelFeedArticleAccessModeTrial)
                return false;
            if (localTTSDefault != readingSettings.localTTSDefault) return false;
            if (isZoomInOnPageViewSwitchEnabled != readingSettings.isZoomInOnPageViewSwitchEnabled)
                return false;
            if (pageviewImpressionThreshold != readingSettings.pageviewImpressionThreshold)
                return false;
            if (bookLocationDivider != readingSettings.bookLocationDivider) return false;
            if (tipsEnabled != readingSettings.tipsEnabled) return false;
            if (bodyTextDefaultSize != readingSettings.bodyTextDefaultSize) return false;
            if (textScalingStep != readingSettings.textScalingStep) return false;
            return true;
        }

        public int hashCode() {
            int result = Integer.hashCode(minArticleWidth);
            result = result * 31 + Boolean.hashCode(isAddWatermark);
            // Calls hashCode on watermarkFormat and channelFeedArticleAccessMode directly; the
            // constructor guarantees both are non-null.
            result = result * 31 + watermarkFormat.hashCode();
            result = result * 31 + Boolean.hashCode(isArticleToolbarPageViewButtonEnabled);
            result = result * 31 + Boolean.hashCode(isArticleToolbarListenButtonEnabled);
            result = result * 31 + Boolean.hashCode(isArticleToolbarCopyEnabled);
            result = result * 31 + Boolean.hashCode(isArticleHashsymbolInHashtagEnabled);
            result = result * 31 + Boolean.hashCode(isArticleOnlineShowByLine);
            result = result * 31 + Boolean.hashCode(isOfflineActionsSupported);
            result = result * 31 + Boolean.hashCode(showSimilarArticle);
            result = result * 31 + Boolean.hashCode(isNavigationPanelEnabled);
            result = result * 31 + Boolean.hashCode(showBookmarkSection);
            result = result * 31 + Boolean.hashCode(addCornerPageMenu);
            result = result * 31 + Boolean.hashCode(showLongTapMenuForEmptyArticle);
            result = result * 31 + Boolean.hashCode(openArticleInSeparateFragment);
            result = result * 31 + Boolean.hashCode(singleTapZoomDefault);
            result = result * 31 + Boolean.hashCode(showSection);
            result = result * 31 + Boolean.hashCode(showSectionForNewspapers);
            result = result * 31 + channelFeedArticleAccessMode.hashCode();
            result = result * 31 + Boolean.hashCode(channelFeedArticleAccessModeTrial);
            result = result * 31 + Boolean.hashCode(localTTSDefault);
            result = result * 31 + Boolean.hashCode(isZoomInOnPageViewSwitchEnabled);
            result = result * 31 + Integer.hashCode(pageviewImpressionThreshold);
            result = result * 31 + Integer.hashCode(bookLocationDivider);
            result = result * 31 + Boolean.hashCode(tipsEnabled);
            result = result * 31 + Integer.hashCode(bodyTextDefaultSize);
            return result * 31 + Integer.hashCode(textScalingStep);
        }

        public String toString() {
            return "ReadingSettings(minArticleWidth=" + minArticleWidth + ", isAddWatermark=" + isAddWatermark + ", watermarkFormat=" + watermarkFormat + ", isArticleToolbarPageViewButtonEnabled=" + isArticleToolbarPageViewButtonEnabled + ", isArticleToolbarListenButtonEnabled=" + isArticleToolbarListenButtonEnabled + ", isArticleToolbarCopyEnabled=" + isArticleToolbarCopyEnabled + ", isArticleHashsymbolInHashtagEnabled=" + isArticleHashsymbolInHashtagEnabled + ", isArticleOnlineShowByLine=" + isArticleOnlineShowByLine + ", isOfflineActionsSupported=" + isOfflineActionsSupported + ", showSimilarArticle=" + showSimilarArticle + ", isNavigationPanelEnabled=" + isNavigationPanelEnabled + ", showBookmarkSection=" + showBookmarkSection + ", addCornerPageMenu=" + addCornerPageMenu + ", showLongTapMenuForEmptyArticle=" + showLongTapMenuForEmptyArticle + ", openArticleInSeparateFragment=" + openArticleInSeparateFragment + ", singleTapZoomDefault=" + singleTapZoomDefault + ", showSection=" + showSection + ", showSectionForNewspapers=" + showSectionForNewspapers + ", channelFeedArticleAccessMode=" + channelFeedArticleAccessMode + ", channelFeedArticleAccessModeTrial=" + channelFeedArticleAccessModeTrial + ", localTTSDefault=" + localTTSDefault + ", isZoomInOnPageViewSwitchEnabled=" + isZoomInOnPageViewSwitchEnabled + ", pageviewImpressionThreshold=" + pageviewImpressionThreshold + ", bookLocationDivider=" + bookLocationDivider + ", tipsEnabled=" + tipsEnabled + ", bodyTextDefaultSize=" + bodyTextDefaultSize + ", textScalingStep=" + textScalingStep + ')';
        }

        // Each set bit of the mask replaces the matching argument with its default value.
        public ReadingSettings(int minArticleWidth, boolean isAddWatermark, String watermarkFormat,
                               boolean isArticleToolbarPageViewButtonEnabled,
                               boolean isArticleToolbarListenButtonEnabled, boolean isArticleToolbarCopyEnabled,
                               boolean isArticleHashsymbolInHashtagEnabled, boolean isArticleOnlineShowByLine,
                               boolean showSimilarArticle, boolean isNavigationPanelEnabled,
                               boolean showBookmarkSection, boolean showLongTapMenuForEmptyArticle,
                               boolean openArticleInSeparateFragment, boolean singleTapZoomDefault,
                               boolean showSection, boolean showSectionForNewspapers,
                               ArticleAccessMode articleAccessMode, boolean trial, boolean localTTSDefault,
                               boolean isZoomInOnPageViewSwitchEnabled, int bookLocationDivider,
                               boolean tipsEnabled, int bodyTextDefaultSize, int textScalingStep, int defaultsMask) {
            // Resolved before the null checks, so the no-argument constructor can pass null for
            // both the format and the access mode.
            String format = (defaultsMask & 0x4) != 0 ? "" : watermarkFormat;
            ArticleAccessMode accessMode = (defaultsMask & 0x40000) != 0 ? ArticleAccessMode.Free : articleAccessMode;
            Intrinsics.checkNotNullParameter(format, "watermarkFormat");
            Intrinsics.checkNotNullParameter(accessMode, "channelFeedArticleAccessMode");
            // Bit n belongs to the n-th field in declaration order, so fields that have no
            // parameter still keep their slots: 0x100 is isOfflineActionsSupported, 0x1000
            // addCornerPageMenu and 0x400000 pageviewImpressionThreshold.
            this.minArticleWidth = (defaultsMask & 0x1) != 0 ? 0 : minArticleWidth;
            // Defaults to true, so the no-argument constructor turns watermarks on.
            this.isAddWatermark = (defaultsMask & 0x2) != 0 ? true : isAddWatermark;
            this.watermarkFormat = format;
            this.isArticleToolbarPageViewButtonEnabled = (defaultsMask & 0x8) != 0 ? false : isArticleToolbarPageViewButtonEnabled;
            this.isArticleToolbarListenButtonEnabled = (defaultsMask & 0x10) != 0 ? false : isArticleToolbarListenButtonEnabled;
            this.isArticleToolbarCopyEnabled = (defaultsMask & 0x20) != 0 ? false : isArticleToolbarCopyEnabled;
            this.isArticleHashsymbolInHashtagEnabled = (defaultsMask & 0x40) != 0 ? false : isArticleHashsymbolInHashtagEnabled;
            this.isArticleOnlineShowByLine = (defaultsMask & 0x80) != 0 ? false : isArticleOnlineShowByLine;
            this.isOfflineActionsSupported = false;
            this.showSimilarArticle = (defaultsMask & 0x200) != 0 ? false : showSimilarArticle;
            // The navigation panel, bookmark section, separate fragment and zoom switch default to
            // true; the other flags here default to false.
            this.isNavigationPanelEnabled = (defaultsMask & 0x400) != 0 ? true : isNavigationPanelEnabled;
            this.showBookmarkSection = (defaultsMask & 0x800) != 0 ? true : showBookmarkSection;
            this.addCornerPageMenu = false;
            this.showLongTapMenuForEmptyArticle = (defaultsMask & 0x2000) != 0 ? false : showLongTapMenuForEmptyArticle;
            this.openArticleInSeparateFragment = (defaultsMask & 0x4000) != 0 ? true : openArticleInSeparateFragment;
            this.singleTapZoomDefault = (defaultsMask & 0x8000) != 0 ? false : singleTapZoomDefault;
            this.showSection = (defaultsMask & 0x10000) != 0 ? false : showSection;
            this.showSectionForNewspapers = (defaultsMask & 0x20000) != 0 ? false : showSectionForNewspapers;
            this.channelFeedArticleAccessMode = accessMode;
            this.channelFeedArticleAccessModeTrial = (defaultsMask & 0x80000) != 0 ? false : trial;
            this.localTTSDefault = (defaultsMask & 0x100000) != 0 ? false : localTTSDefault;
            this.isZoomInOnPageViewSwitchEnabled = (defaultsMask & 0x200000) != 0 ? true : isZoomInOnPageViewSwitchEnabled;
            // With AppConfig's mask 0x401100 this gives 5000; with a mask of 0 it would give 0.
            this.pageviewImpressionThreshold = (defaultsMask & 0x400000) != 0 ? 5000 : 0;
            // Numeric defaults: the divider is 1000, and below it the text size is 16 and the
            // scaling step 1, with tips on.
            this.bookLocationDivider = (defaultsMask & 0x800000) != 0 ? 1000 : bookLocationDivider;
            this.tipsEnabled = (defaultsMask & 0x1000000) != 0 ? true : tipsEnabled;
            this.bodyTextDefaultSize = (defaultsMask & 0x2000000) != 0 ? 16 : bodyTextDefaultSize;
            this.textScalingStep = (defaultsMask & 0x4000000) != 0 ? 1 : textScalingStep;
        }
    }

    /**
     * Holds the pubhub_banners_order string as read.
     */
    public final PublicationsHubBannersSettings publicationsHubBannersSettings;

    /**
     * Holds the banner order string. hashCode calls hashCode on it, so it must not be null.
     */
    public static final class PublicationsHubBannersSettings {
        public String publicationsHubBannersOrder;

        public PublicationsHubBannersSettings(String publicationsHubBannersOrder) {
            this.publicationsHubBannersOrder = publicationsHubBannersOrder;
        }

        public boolean equals(Object o5) {
            if (this == o5) {
                return true;
            }
            if (!(o5 instanceof PublicationsHubBannersSettings)) {
                return false;
            }
            PublicationsHubBannersSettings otherSettings = (PublicationsHubBannersSettings) o5;
            if (!Intrinsics.areEqual(publicationsHubBannersOrder, otherSettings.publicationsHubBannersOrder))
                return false;
            return true;
        }

        public int hashCode() {
            // The string's own hash with no ×31 step, since it is the only field.
            return publicationsHubBannersOrder.hashCode();
        }

        public String toString() {
            return "PublicationsHubBannersSettings(publicationsHubBannersOrder=" + publicationsHubBannersOrder + ')';
        }
    }

    /**
     * The declaration order differs from the values: MULTIPLE_RSS has value 2 but is declared
     * last, so ordinal and value disagree for the last three constants. Lookups go by value.
     * Example: fromValue(2) gives MULTIPLE_RSS, whose ordinal is 4.
     */
    public enum HomeLayoutMode {
        PUBLICATIONS_AND_RSS(0),
        RSS_ONLY(1),
        MULTIPLE_RSS_ONLY_TABS(3),
        MULTIPLE_RSS_ONLY_HAMBURGER(4),
        MULTIPLE_RSS(2);

        public static final HomeLayoutModeFactory Companion = new HomeLayoutModeFactory();
        private final int value;

        HomeLayoutMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class HomeLayoutModeFactory {
            public final HomeLayoutMode fromValue(int value) {
                // A number without a constant is logged and gives PUBLICATIONS_AND_RSS.
                HomeLayoutMode result;
                try {
                    for (HomeLayoutMode mode : HomeLayoutMode.values()) {
                        if (mode.getValue() == value) {
                            return mode;
                        }
                    }
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } catch (Exception e) {
                    Log2.INSTANCE.log(e);
                    result = HomeLayoutMode.PUBLICATIONS_AND_RSS;
                }
                return result;
            }

            /**
             * True for the values 2, 3 and 4; false for 0, 1 and null.
             */
            public final boolean isMultipleRssMode(HomeLayoutMode mode) {
                return mode == HomeLayoutMode.MULTIPLE_RSS || mode == HomeLayoutMode.MULTIPLE_RSS_ONLY_HAMBURGER || mode == HomeLayoutMode.MULTIPLE_RSS_ONLY_TABS;
            }
        }
    }

    /**
     * Lower-case strings from home_toolbar_type.
     */
    public enum HomeToolbarType {
        Sticky("sticky"),
        Fixed("fixed");

        public static final HomeToolbarTypeFactory Companion = new HomeToolbarTypeFactory();
        private final String value;

        HomeToolbarType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }

        public static final class HomeToolbarTypeFactory {
            /**
             * An exact, case-sensitive match: "Fixed" or null fall through, are logged and give
             * Sticky.
             */
            public final HomeToolbarType fromValue(String value) {
                HomeToolbarType result;
                try {
                    for (HomeToolbarType type : HomeToolbarType.values()) {
                        if (Intrinsics.areEqual(type.getValue(), value)) {
                            return type;
                        }
                    }
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } catch (Exception e) {
                    Log2.INSTANCE.log(e);
                    result = HomeToolbarType.Sticky;
                }
                return result;
            }
        }
    }

    /**
     * Unknown (-1) marks a failed parse; AppConfig replaces it with a fallback right after
     * building OemBuildParams.
     */
    public enum NewsFeedType {
        Unknown(-1),
        None(0),
        HomeFeed(1),
        PublicationsRSSFeed(2),
        Channel(3),
        Bookmarks(4);

        public static final NewsFeedTypeFactory Companion = new NewsFeedTypeFactory();
        private final int value;

        NewsFeedType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class NewsFeedTypeFactory {
            /**
             * Returns Unknown, without logging, for any number that has no constant. Example: 4
             * gives Bookmarks and 9 gives Unknown.
             */
            public final NewsFeedType fromValue(int value) {
                for (NewsFeedType type : NewsFeedType.values()) {
                    if (type.getValue() == value) {
                        return type;
                    }
                }
                return NewsFeedType.Unknown;
            }
        }
    }

    public final OemBuildParams oemBuildParams;

    /**
     * Branding, home, sign-in, registration and service settings of the build. equals and hashCode
     * cover only the constructor parameters. isOem, defaultCategory, hiddenServices, apiBaseUrl,
     * apiKey, filterEnabled, autoFilter and every alias filled in by initOptionGroups are not part
     * of them.
     */
    public static final class OemBuildParams {
        /**
         * Must be non-null: hashCode calls hashCode on it, as it does on every other string, list
         * and enum field here.
         */
        public String publisherChannel;
        /**
         * Category the collections screen opens on; no build setting names one, so it stays empty
         * and the screen falls back to "latest-news".
         */
        public String defaultCategory = "";
        public String publisherPushTopicChannel;
        public String homeCollectionId;
        public String homeCollectionName;
        public boolean mandatoryAuthorization;
        /**
         * Single-title mode blocks onboarding and turns Display.multiPublication off.
         */
        public boolean singleTitleMode;
        public boolean usePublicationsForHome;
        public boolean showFreeIcon;
        public boolean showSplashLogin;
        public boolean bundlesSupported;
        public List<String> sampleIssuesCids;
        public boolean useWebRegistration;
        public String registrationUrl;
        public String hostUrl;
        public String updateAccountUrl;
        public boolean selectBestFrontImage;
        public boolean hideRegister;
        public String passwordRecoveryUrl;
        public String webUpdateSubscriptionUrl;
        /**
         * Can change after construction: AppConfig replaces an Unknown value with its fallback,
         * and initOptionGroups reads the final value.
         */
        public NewsFeedType newsFeedApi;
        public int autodownloadPromptCount;
        public int autodownloadPromptDaysDelay;
        /**
         * Free apps hide subscriptions and trial plans and let every reader download, through the
         * aliases set in initOptionGroups.
         */
        public boolean isFreeApp;
        public boolean skipLibraryHubPage;
        public boolean isChangePasswordEnabled;
        public OnlineViewParams onlineViewParams;
        public String manageDevicesUrl;
        public boolean useManageDevicesUrl;
        public boolean showFreeIconOnboarding;
        public boolean checkDownloadLicense;
        public boolean showGdprConsentBanner;
        public boolean isPopupArticleView;
        public boolean isNavBarConfigExists;
        /** OEM builds take the hub sections from the pubhub_config and home_config resources. */
        public boolean isOem;
        /** Subscriptions are sold (not a free app); set by AppConfig.initOptionGroups. */
        public boolean subscriptionEnabled;
        /** The reverse of subscriptionEnabled: subscription buttons are hidden. */
        public boolean subscriptionsHidden;
        /** Names of services the build hides from ordering; none by default. */
        public List<String> hiddenServices = new ArrayList<>();
        public String pianoClientId;
        public String pianoClientBaseUrl;
        public String auth0ClientId;
        public String auth0Domain;
        public String auth0Scope;
        public String auth0Audience;
        public String brazeApiKey;
        public String marfeelApiKey;
        public String gigyaApiKey;
        public String comscorePublisherId;
        public String treasureDataApiKey;
        public String treasureDataDatabaseName;
        public String treasureDataTableName;
        /**
         * Base URL and key of the profile API. Empty unless the build sets them; AppBootstrap makes
         * the API client only when both are non-empty.
         */
        public String apiBaseUrl = "";
        public String apiKey = "";
        public String gigyaScreenSet;
        public String gigyaStartScreen;
        public PublicationDetailsSort publicationDetailsSupplementsSort;
        public StartScreen defaultStartScreen;
        public HomeToolbarType homeToolbarType;
        public HomeLayoutMode homeLayoutMode;
        public SplashLoginFrequency splashScreenLoginFrequency;
        public int splashScreenLoginFrequencyDays;
        public boolean scaleFeaturedThumbnailHeightToPageHeight;
        public boolean showTranslationDisclaimer;
        public boolean enableSpoor;
        public boolean useInternalRefNumberAsAnalyticsUserId;
        public int amountOfLinesForPaywallArticle;
        public boolean useCustomFontAndColorForArticleDetails;
        public boolean enableTabbedSearch;
        public boolean useBlackAndWhiteLogos;
        public boolean useBlackAndWhiteLogosForAbout;
        public int splashDuration;
        public int defaultTheme;
        public boolean enableSearchForCatalog;
        public boolean isTermsAndConditionsConfirmRequired;
        /**
         * Collections screens: filterEnabled shows the logo in the toolbar instead of the title (and
         * skips the source's publication lookup); autoFilter tints that logo. Both off by default.
         */
        public boolean filterEnabled;
        public boolean autoFilter;
        /*
         * Set by AppConfig.initOptionGroups after the news feed fallback, from the fields above:
         * newsFeedType and hubType are newsFeedApi, toolbarType is homeToolbarType, tintLogo is
         * useBlackAndWhiteLogos (monochrome logos take the toolbar colour), hubEnabled is
         * usePublicationsForHome, searchEnabled is enableSearchForCatalog, splashEnabled is
         * showSplashLogin and downloadOverride is isFreeApp (every reader may download).
         */
        public NewsFeedType newsFeedType;
        public NewsFeedType hubType;
        public HomeToolbarType toolbarType;
        public boolean tintLogo;
        public boolean hubEnabled;
        public boolean searchEnabled;
        public boolean splashEnabled;
        public boolean downloadOverride;
        /*
         * Likewise: useInternalRefNumber is useInternalRefNumberAsAnalyticsUserId, tintToolbarLogo
         * is tintLogo, subscriptionUrl is webUpdateSubscriptionUrl, showSearchIcon is searchEnabled,
         * publicationDetailsSort is publicationDetailsSupplementsSort, newsFeedEnabled is a
         * newsFeedType other than None and baseUrl is hostUrl.
         */
        public boolean useInternalRefNumber;
        public boolean tintToolbarLogo;
        public String subscriptionUrl;
        public boolean showSearchIcon;
        public PublicationDetailsSort publicationDetailsSort;
        public boolean newsFeedEnabled;
        public String baseUrl;
        /**
         * The home feed is laid out in more than one column (rss_column_count above 1), so its
         * articles are sized for a column (ArticleLayoutHelperAlt) rather than the screen width.
         */
        public boolean useTabletLayout;

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OemBuildParams)) {
                return false;
            }
            OemBuildParams oemBuildParams = (OemBuildParams) other;
            // Strings, lists and the online params compare through areEqual, which treats two
            // nulls as equal; enums and primitives compare with !=.
            if (!Intrinsics.areEqual(publisherChannel, oemBuildParams.publisherChannel))
                return false;
            if (!Intrinsics.areEqual(publisherPushTopicChannel, oemBuildParams.publisherPushTopicChannel)) return false;
            if (!Intrinsics.areEqual(homeCollectionId, oemBuildParams.homeCollectionId))
                return false;
            if (!Intrinsics.areEqual(homeCollectionName, oemBuildParams.homeCollectionName))
                return false;
            if (mandatoryAuthorization != oemBuildParams.mandatoryAuthorization) return false;
            if (singleTitleMode != oemBuildParams.singleTitleMode) return false;
            if (usePublicationsForHome != oemBuildParams.usePublicationsForHome) return false;
            if (showFreeIcon != oemBuildParams.showFreeIcon) return false;
            if (showSplashLogin != oemBuildParams.showSplashLogin) return false;
            if (bundlesSupported != oemBuildParams.bundlesSupported) return false;
            if (!Intrinsics.areEqual(sampleIssuesCids, oemBuildParams.sampleIssuesCids))
                return false;
            if (useWebRegistration != oemBuildParams.useWebRegistration) return false;
            if (!Intrinsics.areEqual(registrationUrl, oemBuildParams.registrationUrl))
                return false;
            if (!Intrinsics.areEqual(hostUrl, oemBuildParams.hostUrl)) return false;
            if (!Intrinsics.areEqual(updateAccountUrl, oemBuildParams.updateAccountUrl))
                return false;
            if (selectBestFrontImage != oemBuildParams.selectBestFrontImage) return false;
            if (hideRegister != oemBuildParams.hideRegister) return false;
            if (!Intrinsics.areEqual(passwordRecoveryUrl, oemBuildParams.passwordRecoveryUrl))
                return false;
            if (!Intrinsics.areEqual(webUpdateSubscriptionUrl, oemBuildParams.webUpdateSubscriptionUrl))
                return false;
            if (newsFeedApi != oemBuildParams.newsFeedApi) return false;
            if (autodownloadPromptCount != oemBuildParams.autodownloadPromptCount) return false;
            if (autodownloadPromptDaysDelay != oemBuildParams.autodownloadPromptDaysDelay) return false;
            if (isFreeApp != oemBuildParams.isFreeApp) return false;
            if (skipLibraryHubPage != oemBuildParams.skipLibraryHubPage) return false;
            if (isChangePasswordEnabled != oemBuildParams.isChangePasswordEnabled) return false;
            if (!Intrinsics.areEqual(onlineViewParams, oemBuildParams.onlineViewParams))
                return false;
            if (!Intrinsics.areEqual(manageDevicesUrl, oemBuildParams.manageDevicesUrl))
                return false;
            if (useManageDevicesUrl != oemBuildParams.useManageDevicesUrl) return false;
            if (showFreeIconOnboarding != oemBuildParams.showFreeIconOnboarding) return false;
            if (checkDownloadLicense != oemBuildParams.checkDownloadLicense) return false;
            if (showGdprConsentBanner != oemBuildParams.showGdprConsentBanner) return false;
            if (isPopupArticleView != oemBuildParams.isPopupArticleView) return false;
            if (isNavBarConfigExists != oemBuildParams.isNavBarConfigExists) return false;
            if (!Intrinsics.areEqual(pianoClientId, oemBuildParams.pianoClientId))
                return false;
            if (!Intrinsics.areEqual(pianoClientBaseUrl, oemBuildParams.pianoClientBaseUrl))
                return false;
            if (!Intrinsics.areEqual(auth0ClientId, oemBuildParams.auth0ClientId))
                return false;
            if (!Intrinsics.areEqual(auth0Domain, oemBuildParams.auth0Domain)) return false;
            if (!Intrinsics.areEqual(auth0Scope, oemBuildParams.auth0Scope))
                return false;
            if (!Intrinsics.areEqual(auth0Audience, oemBuildParams.auth0Audience))
                return false;
            if (!Intrinsics.areEqual(brazeApiKey, oemBuildParams.brazeApiKey))
                return false;
            if (!Intrinsics.areEqual(marfeelApiKey, oemBuildParams.marfeelApiKey))
                return false;
            if (!Intrinsics.areEqual(gigyaApiKey, oemBuildParams.gigyaApiKey))
                return false;
            if (!Intrinsics.areEqual(comscorePublisherId, oemBuildParams.comscorePublisherId))
                return false;
            if (!Intrinsics.areEqual(treasureDataApiKey, oemBuildParams.treasureDataApiKey))
                return false;
            if (!Intrinsics.areEqual(treasureDataDatabaseName, oemBuildParams.treasureDataDatabaseName))
                return false;
            if (!Intrinsics.areEqual(treasureDataTableName, oemBuildParams.treasureDataTableName))
                return false;
            if (!Intrinsics.areEqual(gigyaScreenSet, oemBuildParams.gigyaScreenSet))
                return false;
            if (!Intrinsics.areEqual(gigyaStartScreen, oemBuildParams.gigyaStartScreen))
                return false;
            if (publicationDetailsSupplementsSort != oemBuildParams.publicationDetailsSupplementsSort)
                return false;
            if (defaultStartScreen != oemBuildParams.defaultStartScreen) return false;
            if (homeToolbarType != oemBuildParams.homeToolbarType) return false;
            if (homeLayoutMode != oemBuildParams.homeLayoutMode) return false;
            if (splashScreenLoginFrequency != oemBuildParams.splashScreenLoginFrequency)
                return false;
            if (splashScreenLoginFrequencyDays != oemBuildParams.splashScreenLoginFrequencyDays)
                return false;
            if (scaleFeaturedThumbnailHeightToPageHeight != oemBuildParams.scaleFeaturedThumbnailHeightToPageHeight)
                return false;
            if (showTranslationDisclaimer != oemBuildParams.showTranslationDisclaimer)
                return false;
            if (enableSpoor != oemBuildParams.enableSpoor) return false;
            if (useInternalRefNumberAsAnalyticsUserId != oemBuildParams.useInternalRefNumberAsAnalyticsUserId)
                return false;
            if (amountOfLinesForPaywallArticle != oemBuildParams.amountOfLinesForPaywallArticle)
                return false;
            if (useCustomFontAndColorForArticleDetails != oemBuildParams.useCustomFontAndColorForArticleDetails)
                return false;
            if (enableTabbedSearch != oemBuildParams.enableTabbedSearch)
                return false;
            if (useBlackAndWhiteLogos != oemBuildParams.useBlackAndWhiteLogos)
                return false;
            if (useBlackAndWhiteLogosForAbout != oemBuildParams.useBlackAndWhiteLogosForAbout)
                return false;
            if (splashDuration != oemBuildParams.splashDuration) return false;
            if (defaultTheme != oemBuildParams.defaultTheme) return false;
            if (enableSearchForCatalog != oemBuildParams.enableSearchForCatalog)
                return false;
            if (isTermsAndConditionsConfirmRequired != oemBuildParams.isTermsAndConditionsConfirmRequired)
                return false;
            return true;
        }

        public int hashCode() {
            // Calls hashCode directly on every string, list and enum field, relying on the
            // constructor's non-null checks. Primitives are folded in through Boolean.hashCode and
            // Integer.hashCode.
            int result = publisherChannel.hashCode();
            result = result * 31 + publisherPushTopicChannel.hashCode();
            result = result * 31 + homeCollectionId.hashCode();
            result = result * 31 + homeCollectionName.hashCode();
            result = result * 31 + Boolean.hashCode(mandatoryAuthorization);
            result = result * 31 + Boolean.hashCode(singleTitleMode);
            result = result * 31 + Boolean.hashCode(usePublicationsForHome);
            result = result * 31 + Boolean.hashCode(showFreeIcon);
            result = result * 31 + Boolean.hashCode(showSplashLogin);
            result = result * 31 + Boolean.hashCode(bundlesSupported);
            result = result * 31 + sampleIssuesCids.hashCode();
            result = result * 31 + Boolean.hashCode(useWebRegistration);
            result = result * 31 + registrationUrl.hashCode();
            result = result * 31 + hostUrl.hashCode();
            result = result * 31 + updateAccountUrl.hashCode();
            result = result * 31 + Boolean.hashCode(selectBestFrontImage);
            result = result * 31 + Boolean.hashCode(hideRegister);
            result = result * 31 + passwordRecoveryUrl.hashCode();
            result = result * 31 + webUpdateSubscriptionUrl.hashCode();
            result = result * 31 + newsFeedApi.hashCode();
            result = result * 31 + Integer.hashCode(autodownloadPromptCount);
            result = result * 31 + Integer.hashCode(autodownloadPromptDaysDelay);
            result = result * 31 + Boolean.hashCode(isFreeApp);
            result = result * 31 + Boolean.hashCode(skipLibraryHubPage);
            result = result * 31 + Boolean.hashCode(isChangePasswordEnabled);
            result = result * 31 + onlineViewParams.hashCode();
            result = result * 31 + manageDevicesUrl.hashCode();
            result = result * 31 + Boolean.hashCode(useManageDevicesUrl);
            result = result * 31 + Boolean.hashCode(showFreeIconOnboarding);
            result = result * 31 + Boolean.hashCode(checkDownloadLicense);
            result = result * 31 + Boolean.hashCode(showGdprConsentBanner);
            result = result * 31 + Boolean.hashCode(isPopupArticleView);
            result = result * 31 + Boolean.hashCode(isNavBarConfigExists);
            result = result * 31 + pianoClientId.hashCode();
            result = result * 31 + pianoClientBaseUrl.hashCode();
            result = result * 31 + auth0ClientId.hashCode();
            result = result * 31 + auth0Domain.hashCode();
            result = result * 31 + auth0Scope.hashCode();
            result = result * 31 + auth0Audience.hashCode();
            result = result * 31 + brazeApiKey.hashCode();
            result = result * 31 + marfeelApiKey.hashCode();
            result = result * 31 + gigyaApiKey.hashCode();
            result = result * 31 + comscorePublisherId.hashCode();
            result = result * 31 + treasureDataApiKey.hashCode();
            result = result * 31 + treasureDataDatabaseName.hashCode();
            result = result * 31 + treasureDataTableName.hashCode();
            result = result * 31 + gigyaScreenSet.hashCode();
            result = result * 31 + gigyaStartScreen.hashCode();
            result = result * 31 + publicationDetailsSupplementsSort.hashCode();
            result = result * 31 + defaultStartScreen.hashCode();
            result = result * 31 + homeToolbarType.hashCode();
            result = result * 31 + homeLayoutMode.hashCode();
            result = result * 31 + splashScreenLoginFrequency.hashCode();
            result = result * 31 + Integer.hashCode(splashScreenLoginFrequencyDays);
            result = result * 31 + Boolean.hashCode(scaleFeaturedThumbnailHeightToPageHeight);
            result = result * 31 + Boolean.hashCode(showTranslationDisclaimer);
            result = result * 31 + Boolean.hashCode(enableSpoor);
            result = result * 31 + Boolean.hashCode(useInternalRefNumberAsAnalyticsUserId);
            result = result * 31 + Integer.hashCode(amountOfLinesForPaywallArticle);
            result = result * 31 + Boolean.hashCode(useCustomFontAndColorForArticleDetails);
            result = result * 31 + Boolean.hashCode(enableTabbedSearch);
            result = result * 31 + Boolean.hashCode(useBlackAndWhiteLogos);
            result = result * 31 + Boolean.hashCode(useBlackAndWhiteLogosForAbout);
            result = result * 31 + Integer.hashCode(splashDuration);
            result = result * 31 + Integer.hashCode(defaultTheme);
            result = result * 31 + Boolean.hashCode(enableSearchForCatalog);
            return result * 31 + Boolean.hashCode(isTermsAndConditionsConfirmRequired);
        }

        public String toString() {
            return "OemBuildParams(publisherChannel=" + publisherChannel + ", publisherPushTopicChannel=" + publisherPushTopicChannel + ", homeCollectionId=" + homeCollectionId + ", homeCollectionName=" + homeCollectionName + ", mandatoryAuthorization=" + mandatoryAuthorization + ", singleTitleMode=" + singleTitleMode + ", usePublicationsForHome=" + usePublicationsForHome + ", showFreeIcon=" + showFreeIcon + ", showSplashLogin=" + showSplashLogin + ", bundlesSupported=" + bundlesSupported + ", sampleIssuesCids=" + sampleIssuesCids + ", useWebRegistration=" + useWebRegistration + ", registrationUrl=" + registrationUrl + ", hostUrl=" + hostUrl + ", updateAccountUrl=" + updateAccountUrl + ", selectBestFrontImage=" + selectBestFrontImage + ", hideRegister=" + hideRegister + ", passwordRecoveryUrl=" + passwordRecoveryUrl + ", webUpdateSubscriptionUrl=" + webUpdateSubscriptionUrl + ", newsFeedApi=" + newsFeedApi + ", autodownloadPromptCount=" + autodownloadPromptCount + ", autodownloadPromptDaysDelay=" + autodownloadPromptDaysDelay + ", isFreeApp=" + isFreeApp + ", skipLibraryHubPage=" + skipLibraryHubPage + ", isChangePasswordEnabled=" + isChangePasswordEnabled + ", onlineViewParams=" + onlineViewParams + ", manageDevicesUrl=" + manageDevicesUrl + ", useManageDevicesUrl=" + useManageDevicesUrl + ", showFreeIconOnboarding=" + showFreeIconOnboarding + ", checkDownloadLicense=" + checkDownloadLicense + ", showGdprConsentBanner=" + showGdprConsentBanner + ", isPopupArticleView=" + isPopupArticleView + ", isNavBarConfigExists=" + isNavBarConfigExists + ", pianoClientId=" + pianoClientId + ", pianoClientBaseUrl=" + pianoClientBaseUrl + ", auth0ClientId=" + auth0ClientId + ", auth0Domain=" + auth0Domain + ", auth0Scope=" + auth0Scope + ", auth0Audience=" + auth0Audience + ", brazeApiKey=" + brazeApiKey + ", marfeelApiKey=" + marfeelApiKey + ", gigyaApiKey=" + gigyaApiKey + ", comscorePublisherId=" + comscorePublisherId + ", treasureDataApiKey=" + treasureDataApiKey + ", treasureDataDatabaseName=" + treasureDataDatabaseName + ", treasureDataTableName=" + treasureDataTableName + ", gigyaScreenSet=" + gigyaScreenSet + ", gigyaStartScreen=" + gigyaStartScreen + ", publicationDetailsSupplementsSort=" + publicationDetailsSupplementsSort + ", defaultStartScreen=" + defaultStartScreen + ", homeToolbarType=" + homeToolbarType + ", homeLayoutMode=" + homeLayoutMode + ", splashScreenLoginFrequency=" + splashScreenLoginFrequency + ", splashScreenLoginFrequencyDays=" + splashScreenLoginFrequencyDays + ", scaleFeaturedThumbnailHeightToPageHeight=" + scaleFeaturedThumbnailHeightToPageHeight + ", showTranslationDisclaimer=" + showTranslationDisclaimer + ", enableSpoor=" + enableSpoor + ", useInternalRefNumberAsAnalyticsUserId=" + useInternalRefNumberAsAnalyticsUserId + ", amountOfLinesForPaywallArticle=" + amountOfLinesForPaywallArticle + ", useCustomFontAndColorForArticleDetails=" + useCustomFontAndColorForArticleDetails + ", enableTabbedSearch=" + enableTabbedSearch + ", useBlackAndWhiteLogos=" + useBlackAndWhiteLogos + ", useBlackAndWhiteLogosForAbout=" + useBlackAndWhiteLogosForAbout + ", splashDuration=" + splashDuration + ", defaultTheme=" + defaultTheme + ", enableSearchForCatalog=" + enableSearchForCatalog + ", isTermsAndConditionsConfirmRequired=" + isTermsAndConditionsConfirmRequired + ')';
        }

        /**
         * Rejects null in each reference parameter; the primitive parameters need no check.
         */
        public OemBuildParams(String publisherChannel, String publisherPushTopicChannel, String homeCollectionId, String homeCollectionName,
                              boolean mandatoryAuthorization, boolean singleTitleMode, boolean usePublicationsForHome, boolean showFreeIcon,
                              boolean showSplashLogin, boolean bundlesSupported,
                              List<String> sampleIssuesCids, boolean useWebRegistration, String registrationUrl, String hostUrl, String updateAccountUrl,
                              boolean selectBestFrontImage,
                              boolean hideRegister, String passwordRecoveryUrl, String webUpdateSubscriptionUrl, NewsFeedType newsFeedApi,
                              int autodownloadPromptCount,
                              int autodownloadPromptDaysDelay, boolean isFreeApp, boolean skipLibraryHubPage,
                              boolean isChangePasswordEnabled, OnlineViewParams onlineViewParams,
                              String manageDevicesUrl, boolean useManageDevicesUrl, boolean showFreeIconOnboarding, boolean checkDownloadLicense,
                              boolean showGdprConsentBanner, boolean isPopupArticleView,
                              boolean isNavBarConfigExists, String pianoClientId, String pianoClientBaseUrl, String auth0ClientId, String auth0Domain,
                              String auth0Scope, String auth0Audience, String brazeApiKey,
                              String marfeelApiKey, String gigyaApiKey, String comscorePublisherId, String treasureDataApiKey, String treasureDataDatabaseName,
                              String treasureDataTableName, String gigyaScreenSet, String gigyaStartScreen,
                              PublicationDetailsSort publicationDetailsSupplementsSort, StartScreen defaultStartScreen, HomeToolbarType homeToolbarType, HomeLayoutMode homeLayoutMode, SplashLoginFrequency splashScreenLoginFrequency, int splashScreenLoginFrequencyDays, boolean scaleFeaturedThumbnailHeightToPageHeight, boolean showTranslationDisclaimer, boolean enableSpoor, boolean useInternalRefNumberAsAnalyticsUserId, int amountOfLinesForPaywallArticle, boolean useCustomFontAndColorForArticleDetails, boolean enableTabbedSearch, boolean useBlackAndWhiteLogos, boolean useBlackAndWhiteLogosForAbout, int splashDuration, int defaultTheme, boolean enableSearchForCatalog, boolean isTermsAndConditionsConfirmRequired) {
            // The first null argument fails with its parameter name, before any field is assigned.
            Intrinsics.checkNotNullParameter(publisherChannel, "publisherChannel");
            Intrinsics.checkNotNullParameter(publisherPushTopicChannel, "publisherPushTopicChannel");
            Intrinsics.checkNotNullParameter(homeCollectionId, "homeCollectionId");
            Intrinsics.checkNotNullParameter(homeCollectionName, "homeCollectionName");
            Intrinsics.checkNotNullParameter(sampleIssuesCids, "sampleIssuesCids");
            Intrinsics.checkNotNullParameter(registrationUrl, "registrationUrl");
            Intrinsics.checkNotNullParameter(hostUrl, "hostUrl");
            Intrinsics.checkNotNullParameter(updateAccountUrl, "updateAccountUrl");
            Intrinsics.checkNotNullParameter(passwordRecoveryUrl, "passwordRecoveryUrl");
            Intrinsics.checkNotNullParameter(webUpdateSubscriptionUrl, "webUpdateSubscriptionUrl");
            Intrinsics.checkNotNullParameter(newsFeedApi, "newsFeedApi");
            Intrinsics.checkNotNullParameter(onlineViewParams, "onlineViewParams");
            Intrinsics.checkNotNullParameter(manageDevicesUrl, "manageDevicesUrl");
            Intrinsics.checkNotNullParameter(pianoClientId, "pianoClientId");
            Intrinsics.checkNotNullParameter(pianoClientBaseUrl, "pianoClientBaseUrl");
            Intrinsics.checkNotNullParameter(auth0ClientId, "auth0ClientId");
            Intrinsics.checkNotNullParameter(auth0Domain, "auth0Domain");
            Intrinsics.checkNotNullParameter(auth0Scope, "auth0Scope");
            Intrinsics.checkNotNullParameter(auth0Audience, "auth0Audience");
            Intrinsics.checkNotNullParameter(brazeApiKey, "brazeApiKey");
            Intrinsics.checkNotNullParameter(marfeelApiKey, "marfeelApiKey");
            Intrinsics.checkNotNullParameter(gigyaApiKey, "gigyaApiKey");
            Intrinsics.checkNotNullParameter(comscorePublisherId, "comscorePublisherId");
            Intrinsics.checkNotNullParameter(treasureDataApiKey, "treasureDataApiKey");
            Intrinsics.checkNotNullParameter(treasureDataDatabaseName, "treasureDataDatabaseName");
            Intrinsics.checkNotNullParameter(treasureDataTableName, "treasureDataTableName");
            Intrinsics.checkNotNullParameter(gigyaScreenSet, "gigyaScreenSet");
            Intrinsics.checkNotNullParameter(gigyaStartScreen, "gigyaStartScreen");
            Intrinsics.checkNotNullParameter(publicationDetailsSupplementsSort, "publicationDetailsSupplementsSort");
            Intrinsics.checkNotNullParameter(defaultStartScreen, "defaultStartScreen");
            Intrinsics.checkNotNullParameter(homeToolbarType, "homeToolbarType");
            Intrinsics.checkNotNullParameter(homeLayoutMode, "homeLayoutMode");
            Intrinsics.checkNotNullParameter(splashScreenLoginFrequency, "splashScreenLoginFrequency");
            this.publisherChannel = publisherChannel;
            this.publisherPushTopicChannel = publisherPushTopicChannel;
            this.homeCollectionId = homeCollectionId;
            this.homeCollectionName = homeCollectionName;
            this.mandatoryAuthorization = mandatoryAuthorization;
            this.singleTitleMode = singleTitleMode;
            this.usePublicationsForHome = usePublicationsForHome;
            this.showFreeIcon = showFreeIcon;
            this.showSplashLogin = showSplashLogin;
            this.bundlesSupported = bundlesSupported;
            this.sampleIssuesCids = sampleIssuesCids;
            this.useWebRegistration = useWebRegistration;
            this.registrationUrl = registrationUrl;
            this.hostUrl = hostUrl;
            this.updateAccountUrl = updateAccountUrl;
            this.selectBestFrontImage = selectBestFrontImage;
            this.hideRegister = hideRegister;
            this.passwordRecoveryUrl = passwordRecoveryUrl;
            this.webUpdateSubscriptionUrl = webUpdateSubscriptionUrl;
            this.newsFeedApi = newsFeedApi;
            this.autodownloadPromptCount = autodownloadPromptCount;
            this.autodownloadPromptDaysDelay = autodownloadPromptDaysDelay;
            this.isFreeApp = isFreeApp;
            this.skipLibraryHubPage = skipLibraryHubPage;
            this.isChangePasswordEnabled = isChangePasswordEnabled;
            this.onlineViewParams = onlineViewParams;
            this.manageDevicesUrl = manageDevicesUrl;
            this.useManageDevicesUrl = useManageDevicesUrl;
            this.showFreeIconOnboarding = showFreeIconOnboarding;
            this.checkDownloadLicense = checkDownloadLicense;
            this.showGdprConsentBanner = showGdprConsentBanner;
            this.isPopupArticleView = isPopupArticleView;
            this.isNavBarConfigExists = isNavBarConfigExists;
            this.pianoClientId = pianoClientId;
            this.pianoClientBaseUrl = pianoClientBaseUrl;
            this.auth0ClientId = auth0ClientId;
            this.auth0Domain = auth0Domain;
            this.auth0Scope = auth0Scope;
            this.auth0Audience = auth0Audience;
            this.brazeApiKey = brazeApiKey;
            this.marfeelApiKey = marfeelApiKey;
            this.gigyaApiKey = gigyaApiKey;
            this.comscorePublisherId = comscorePublisherId;
            this.treasureDataApiKey = treasureDataApiKey;
            this.treasureDataDatabaseName = treasureDataDatabaseName;
            this.treasureDataTableName = treasureDataTableName;
            this.gigyaScreenSet = gigyaScreenSet;
            this.gigyaStartScreen = gigyaStartScreen;
            this.publicationDetailsSupplementsSort = publicationDetailsSupplementsSort;
            this.defaultStartScreen = defaultStartScreen;
            this.homeToolbarType = homeToolbarType;
            this.homeLayoutMode = homeLayoutMode;
            this.splashScreenLoginFrequency = splashScreenLoginFrequency;
            this.splashScreenLoginFrequencyDays = splashScreenLoginFrequencyDays;
            this.scaleFeaturedThumbnailHeightToPageHeight = scaleFeaturedThumbnailHeightToPageHeight;
            this.showTranslationDisclaimer = showTranslationDisclaimer;
            this.enableSpoor = enableSpoor;
            this.useInternalRefNumberAsAnalyticsUserId = useInternalRefNumberAsAnalyticsUserId;
            this.amountOfLinesForPaywallArticle = amountOfLinesForPaywallArticle;
            this.useCustomFontAndColorForArticleDetails = useCustomFontAndColorForArticleDetails;
            this.enableTabbedSearch = enableTabbedSearch;
            this.useBlackAndWhiteLogos = useBlackAndWhiteLogos;
            this.useBlackAndWhiteLogosForAbout = useBlackAndWhiteLogosForAbout;
            this.splashDuration = splashDuration;
            this.defaultTheme = defaultTheme;
            this.enableSearchForCatalog = enableSearchForCatalog;
            this.isTermsAndConditionsConfirmRequired = isTermsAndConditionsConfirmRequired;
        }

        /**
         * Defaults: every string is empty, both lists are empty, the news feed is None, the sort
         * is Privilege, the start screen Home, the toolbar Sticky, the layout
         * PUBLICATIONS_AND_RSS, the login frequency Once and the online location Unknown. Among
         * the flags, only isChangePasswordEnabled, both black-and-white logo flags and
         * enableSearchForCatalog start true. defaultTheme is 2 and every other number is 0.
         */
        public OemBuildParams() {
            this("", "", "", "", false,
                    false, false, false, false, false,
                    CollectionsKt.<String>emptyList(), false, "", "", "", false,
                    false, "", "", NewsFeedType.None, 0,
                    0, false, false, true, new OnlineViewParams("", "", OnlineViewLocation.Unknown),
                    "", false, false, false, false, false, false,
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    PublicationDetailsSort.Privilege, StartScreen.Home,
                    HomeToolbarType.Sticky, HomeLayoutMode.PUBLICATIONS_AND_RSS, SplashLoginFrequency.Once,
                    0, false, false, false, false, 0, false, false, true, true, 0, 2, true, false);
        }
    }

    /**
     * Built after onboarding enrolment has already been refused for single-title builds.
     */
    public final OnboardingSettings onboardingSettings;

    /**
     * equals and hashCode cover the three constructor fields, not the two copies set later.
     */
    public static final class OnboardingSettings {
        public boolean isOnboardingSupported;
        /**
         * Split from a comma-separated resource without trimming.
         */
        public List<String> interestPlaceholdersOrder;
        public List<String> publicationPlaceholdersOrder;
        /** experimentEnabled is isOnboardingSupported, favoritesEnabled the favourites flag; set by AppConfig.initOptionGroups. */
        public boolean experimentEnabled;
        public boolean favoritesEnabled;

        public OnboardingSettings(boolean isOnboardingSupported, List<String> interestPlaceholdersOrder, List<String> publicationPlaceholdersOrder) {
            this.isOnboardingSupported = isOnboardingSupported;
            this.interestPlaceholdersOrder = interestPlaceholdersOrder;
            this.publicationPlaceholdersOrder = publicationPlaceholdersOrder;
        }

        /**
         * Example: not supported with two empty lists gives (1237 × 31 + 1) × 31 + 1 = 1188789,
         * since an empty list hashes to 1.
         */
        public int hashCode() {
            return (((Boolean.hashCode(isOnboardingSupported) * 31) + interestPlaceholdersOrder.hashCode()) * 31) + publicationPlaceholdersOrder.hashCode();
        }

        public String toString() {
            return "OnboardingSettings(isOnboardingSupported=" + isOnboardingSupported + ", interestPlaceholdersOrder=" + interestPlaceholdersOrder + ", publicationPlaceholdersOrder=" + publicationPlaceholdersOrder + ')';
        }

        /**
         * Both orders share one empty list object.
         */
        public OnboardingSettings() {
            List<String> list = CollectionsKt.emptyList();
            this.isOnboardingSupported = false;
            this.interestPlaceholdersOrder = list;
            this.publicationPlaceholdersOrder = list;
        }

        /**
         * The lists compare by content and order.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnboardingSettings)) {
                return false;
            }
            OnboardingSettings otherSettings = (OnboardingSettings) other;
            if (isOnboardingSupported != otherSettings.isOnboardingSupported)
                return false;
            if (!Intrinsics.areEqual(interestPlaceholdersOrder, otherSettings.interestPlaceholdersOrder))
                return false;
            if (!Intrinsics.areEqual(publicationPlaceholdersOrder, otherSettings.publicationPlaceholdersOrder))
                return false;
            return true;
        }
    }

    /**
     * Parsed by ordinal, not by name: "0" is More, "1" is About and "2" is Unknown.
     */
    public enum OnlineViewLocation {
        More,
        About,
        Unknown;

        public static final OnlineViewLocationFactory Companion = new OnlineViewLocationFactory();

        public static final class OnlineViewLocationFactory {
            // The value is an ordinal; empty or invalid values map to Unknown.
            public final OnlineViewLocation parse(String value) {
                OnlineViewLocation result;
                try {
                    // Example: "3" is past the last constant and "-1" is before the first, so both
                    // throw ArrayIndexOutOfBoundsException; "x" throws NumberFormatException. All
                    // three are logged and give Unknown.
                    result = value.length() == 0 ? OnlineViewLocation.Unknown : OnlineViewLocation.values()[Integer.parseInt(value)];
                } catch (Exception e) {
                    Log2.INSTANCE.log(e);
                    result = OnlineViewLocation.Unknown;
                }
                return result;
            }
        }
    }

    /**
     * The online page's URL, title and menu location. hashCode calls hashCode on the URL and the
     * title, so both must be non-null. Only location is checked here; AppConfig checks the two
     * strings before building the object.
     */
    public static final class OnlineViewParams {
        public String onlineViewUrl;
        public String onlineViewTitle;
        public OnlineViewLocation location;

        public OnlineViewParams(String onlineViewUrl, String onlineViewTitle, OnlineViewLocation location) {
            Intrinsics.checkNotNullParameter(location, "location");
            this.onlineViewUrl = onlineViewUrl;
            this.onlineViewTitle = onlineViewTitle;
            this.location = location;
        }

        @Override
        public int hashCode() {
            // Folds in the URL, the title and the location, calling hashCode on the two strings
            // directly.
            int result = onlineViewUrl.hashCode();
            result = result * 31 + onlineViewTitle.hashCode();
            return result * 31 + location.hashCode();
        }

        @Override
        public String toString() {
            return "OnlineViewParams(onlineViewUrl=" + onlineViewUrl + ", onlineViewTitle=" + onlineViewTitle + ", location=" + location + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnlineViewParams)) {
                return false;
            }
            OnlineViewParams params = (OnlineViewParams) other;
            if (!Intrinsics.areEqual(onlineViewUrl, params.onlineViewUrl)) return false;
            if (!Intrinsics.areEqual(onlineViewTitle, params.onlineViewTitle)) return false;
            return location == params.location;
        }
    }

    /**
     * Lower-case strings from publication_details_supplements_sort.
     */
    public enum PublicationDetailsSort {
        Date("date"),
        Privilege("privilege"),
        Default("default");

        public static final PublicationDetailsSortFactory Companion = new PublicationDetailsSortFactory();
        private final String value;

        PublicationDetailsSort(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }

        public static final class PublicationDetailsSortFactory {
            public final PublicationDetailsSort fromValue(String value) {
                PublicationDetailsSort result;
                // An exact match by value; unknown text is logged and gives Privilege. Example:
                // "date" gives Date, while "Date" gives Privilege.
                try {
                    for (PublicationDetailsSort sort : PublicationDetailsSort.values()) {
                        if (Intrinsics.areEqual(sort.getValue(), value)) {
                            return sort;
                        }
                    }
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } catch (Exception e) {
                    Log2.INSTANCE.log(e);
                    result = PublicationDetailsSort.Privilege;
                }
                return result;
            }
        }
    }

    /**
     * The values run from 3 down to 0 in declaration order, so each constant's ordinal and value
     * add up to 3.
     */
    public enum SplashLoginFrequency {
        EveryTime(3),
        EveryDay(2),
        Once(1),
        Never(0);

        public static final SplashLoginFrequencyFactory Companion = new SplashLoginFrequencyFactory();
        private final int value;

        SplashLoginFrequency(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class SplashLoginFrequencyFactory {
            public final SplashLoginFrequency fromValue(int value) {
                SplashLoginFrequency result;
                // A number without a constant gives Once. Unlike the other factories here, this
                // one does not log the caught exception. Example: 2 gives EveryDay and 7 gives
                // Once.
                try {
                    for (SplashLoginFrequency frequency : SplashLoginFrequency.values()) {
                        if (frequency.getValue() == value) {
                            return frequency;
                        }
                    }
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                } catch (Exception e) {
                    result = SplashLoginFrequency.Once;
                }
                return result;
            }
        }
    }

    public final ExperimentSettings experimentSettings;

    /**
     * Three text-variant numbers. Both constructors leave all three at 0.
     */
    public static final class ExperimentSettings {
        public int signInTextsVariant = 0;
        public int onboardingBannerTextsVariant = 0;
        public int publicationDetailsSubscribeButtonText = 0;

        public ExperimentSettings() {}

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExperimentSettings)) {
                return false;
            }
            ExperimentSettings experimentSettings = (ExperimentSettings) other;
            if (signInTextsVariant != experimentSettings.signInTextsVariant) return false;
            if (onboardingBannerTextsVariant != experimentSettings.onboardingBannerTextsVariant)
                return false;
            if (publicationDetailsSubscribeButtonText != experimentSettings.publicationDetailsSubscribeButtonText)
                return false;
            return true;
        }

        public int hashCode() {
            // With every variant 0 the hash is 0, since Integer.hashCode of 0 is 0.
            return (((Integer.hashCode(signInTextsVariant) * 31) + Integer.hashCode(onboardingBannerTextsVariant)) * 31) + Integer.hashCode(publicationDetailsSubscribeButtonText);
        }

        public String toString() {
            return "ExperimentSettings(signInTextsVariant=" + signInTextsVariant + ", onboardingBannerTextsVariant=" + onboardingBannerTextsVariant + ", publicationDetailsSubscribeButtonText=" + publicationDetailsSubscribeButtonText + ')';
        }

        // The arguments are ignored; every variant stays 0.
        public ExperimentSettings(int signInTextsVariant, int onboardingBannerTextsVariant, int publicationDetailsSubscribeButtonText) {
            this.signInTextsVariant = 0;
            this.onboardingBannerTextsVariant = 0;
            this.publicationDetailsSubscribeButtonText = 0;
        }
    }

    public final AdvertisementSettings advertisementSettings;

    /**
     * A single display switch. hashCode is 1231 when adverts are shown and 1237 when they are not.
     */
    public static final class AdvertisementSettings {
        public boolean isAdvertisementDisplayEnabled;

        public AdvertisementSettings() {
            this.isAdvertisementDisplayEnabled = false;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AdvertisementSettings)) {
                return false;
            }
            AdvertisementSettings advertisementSettings = (AdvertisementSettings) other;
            if (isAdvertisementDisplayEnabled != advertisementSettings.isAdvertisementDisplayEnabled)
                return false;
            return true;
        }

        public int hashCode() {
            return Boolean.hashCode(isAdvertisementDisplayEnabled);
        }

        public String toString() {
            return "AdvertisementSettings(isAdvertisementDisplayEnabled=" + isAdvertisementDisplayEnabled + ')';
        }

        public AdvertisementSettings(boolean isAdvertisementDisplayEnabled) {
            this.isAdvertisementDisplayEnabled = isAdvertisementDisplayEnabled;
        }
    }

    /*
     * Option groups: each restates values read by the constructor under the names their callers
     * use. They are built once, by initOptionGroups at the end of the constructor.
     */
    public Translation translation;
    /**
     * Holds the auto-translation pairs limit.
     */
    public TranslationConfig translationConfig;
    public LayoutOptions layoutOptions;
    /**
     * Assigned only once all of its fields have been filled in.
     */
    public Features features;
    /** Search screen options; no build flag turns the search history off. */
    public final Search search = new Search();
    public ThumbnailConfig thumbnailConfig;
    public Watermark watermark;
    /**
     * Groups the navigation panel, comments, actions on pages without an article, and the page
     * read delay.
     */
    public Reader reader;
    public Display display;
    public Device device;
    public Bookmarks bookmarks;
    public Publications publications;
    public Purchases purchases;
    public Premium premium;
    public Trial trial;
    public Plan plan;
    public Link link;
    public AppInstall appInstall;
    public Downloads downloads;
    public Branding branding;
    public Registration registration;
    /*
     * Plain on/off groups: oem and standalone are the branded build, explore is a catalog to
     * explore, hotspotMap the hotspot map, tooltips the tips, adsFree a build without adverts,
     * hotZones the hotspots, webViewer the online view, payments direct payment.
     */
    public Switch oem;
    /**
     * Built from the same isOem flag as oem, so the two start out equal.
     */
    public Switch standalone;
    public Switch explore;
    public Switch hotspotMap;
    public Switch tooltips;
    public Switch adsFree;
    public Switch hotZones;
    public Switch webViewer;
    public Switch payments;
    /**
     * Offline mode is its only input; the other two connection switches are always false as built.
     */
    public Connection connection;
    /** The publications hub's compact cover grid. */
    public Switch compactLayout;
    /** An order screen for a single title may open that title's issue directly. */
    public Switch directOpen;

    /**
     * Getters for three of the switch fields.
     */
    public final Switch getDirectOpen() {
        return directOpen;
    }

    public final Switch getOem() {
        return oem;
    }

    public final Switch getExplore() {
        return explore;
    }

    /**
     * Runs once from the constructor, after every settings object exists. It first fills the alias
     * fields and then builds the option groups. Several steps read aliases set earlier in this
     * same method: tintToolbarLogo from tintLogo, showSearchIcon from searchEnabled,
     * newsFeedEnabled from newsFeedType, sharingEnabled from articleSharingEnabled, plan from
     * trialDisabled and link from subscriptionUrl. So statement order matters here.
     */
    private void initOptionGroups() {
        // These AppMode switches are set on the same object the feature flags already used. None
        // of the masks in the constructor reads them, so setting them here changes no flag
        // computed earlier.
        appMode.singleServiceMode = context.getResources().getBoolean(R.bool.single_service_mode);
        appMode.isDraviNoMode = context.getResources().getBoolean(R.bool.dravino_mode);
        appMode.skipSplash = context.getResources().getBoolean(R.bool.skip_splash);
        appMode.resetOnboarding = context.getResources().getBoolean(R.bool.reset_onboarding);
        // Hidden images also turn Features.articleBubbles off below.
        appMode.imagesHidden = context.getResources().getBoolean(R.bool.images_hidden);

        // Collections follow bookmarks, which are already off in offline and simplified SDK mode.
        featureFlags.collectionsEnabled = featureFlags.isBookmarksEnabled;
        // Catalog search comes from enable_search_for_catalog as stored in OemBuildParams.
        catalogSettings.searchEnabled = oemBuildParams.enableSearchForCatalog;

        // newsFeedApi has had its Unknown fallback applied by now.
        oemBuildParams.newsFeedType = oemBuildParams.newsFeedApi;
        // newsFeedType and hubType both take the value left after the fallback.
        oemBuildParams.hubType = oemBuildParams.newsFeedApi;
        oemBuildParams.toolbarType = oemBuildParams.homeToolbarType;
        // Monochrome logos are tinted. tintToolbarLogo copies this value a few lines down.
        oemBuildParams.tintLogo = oemBuildParams.useBlackAndWhiteLogos;
        oemBuildParams.hubEnabled = oemBuildParams.usePublicationsForHome;
        oemBuildParams.searchEnabled = oemBuildParams.enableSearchForCatalog;
        oemBuildParams.splashEnabled = oemBuildParams.showSplashLogin;
        // Free apps let every reader download.
        oemBuildParams.downloadOverride = oemBuildParams.isFreeApp;
        oemBuildParams.useInternalRefNumber = oemBuildParams.useInternalRefNumberAsAnalyticsUserId;
        // Must follow the tintLogo assignment, which it copies.
        oemBuildParams.tintToolbarLogo = oemBuildParams.tintLogo;
        oemBuildParams.subscriptionUrl = oemBuildParams.webUpdateSubscriptionUrl;
        // Must follow the searchEnabled assignment, which it copies.
        oemBuildParams.showSearchIcon = oemBuildParams.searchEnabled;
        oemBuildParams.publicationDetailsSort = oemBuildParams.publicationDetailsSupplementsSort;
        // Must follow the newsFeedType assignment. Example: a fallback of None gives false;
        // Bookmarks or Channel gives true.
        oemBuildParams.newsFeedEnabled = oemBuildParams.newsFeedType != NewsFeedType.None;
        oemBuildParams.baseUrl = oemBuildParams.hostUrl;
        // An rss_column_count of 1 gives false; 2 or more gives true.
        oemBuildParams.useTabletLayout = context.getResources().getInteger(R.integer.rss_column_count) > 1;

        // The inverse of the custom font flag: with the custom font off, article bodies use the
        // default font.
        appBuild.useDefaultBodyFont = !oemBuildParams.useCustomFontAndColorForArticleDetails;
        featureFlags.socialSigninEnabled = featureFlags.isSocialSigninEnabled;
        featureFlags.pianoSigninEnabled = featureFlags.isPianoSigninEnabled;
        featureFlags.gigyaEnabled = featureFlags.isGigyaEnabled;
        // Sharing on is the inverse of isHideSharing. listeningDisabled below copies isHideSharing
        // as it is.
        featureFlags.articleSharingEnabled = !featureFlags.isHideSharing;
        featureFlags.contentCardsEnabled = featureFlags.isBrazeCardsEnabled;
        featureFlags.interestsEnabled = featureFlags.isInterestSearchEnabled;
        featureFlags.lottieSplashEnabled = featureFlags.useAnimatedSplashLogo;
        // Price purchase follows isIapAllowed.
        featureFlags.isPricePurchase = featureFlags.isIapAllowed;
        featureFlags.listeningDisabled = featureFlags.isHideSharing;
        featureFlags.signUpHidden = featureFlags.isHideRegister;
        // Sign-in screen: a build that hides registration is restricted (no sign-up, recovery only
        // through the configured recovery URL); back is hidden when authorization is mandatory.
        featureFlags.isRestricted = featureFlags.isHideRegister;
        // A null recovery URL is stored as an empty string, so readers of recoveryUrl never see
        // null.
        navigationOptions.recoveryUrl = oemBuildParams.passwordRecoveryUrl != null ? oemBuildParams.passwordRecoveryUrl : "";
        // Mandatory authorization hides the sign-in screen's back button.
        navigationOptions.hideBack = oemBuildParams.mandatoryAuthorization;
        featureFlags.isFeedbackEnabled = featureFlags.isShowCustomerSupport;
        // Updates follow the background-updates setting.
        featureFlags.updatesEnabled = settingsOption.isBackgroundUpdatesEnabled;
        oemBuildParams.subscriptionEnabled = !oemBuildParams.isFreeApp;
        // Must follow subscriptionEnabled, of which it is the inverse; both come from isFreeApp.
        oemBuildParams.subscriptionsHidden = !oemBuildParams.subscriptionEnabled;
        // An exact, case-sensitive match with "Order": "order" or any other value leaves
        // sortByOrder false.
        appMode.sortByOrder = "Order".equals(context.getString(R.string.local_store_sort_by));
        // The books filter is shown wherever the books section is.
        catalogSettings.booksFilterEnabled = catalogSettings.booksSection;
        settingsOption.supportEmail = settingsOption.prefFeedbackEmail;
        analyticsSettings.enabled = analyticsSettings.isEnableGoogleAnalytics;
        aboutInfoSettings.termsOfUseUrl = aboutInfoSettings.legalUrl;
        aboutInfoSettings.privacyUrl = aboutInfoSettings.privacyPolicyUrl;
        aboutInfoSettings.fairUsageUrl = aboutInfoSettings.fairUsage;
        readingSettings.ttsEnabled = settingsOption.isLocalTTSAvailable;
        // The Plan built below reads this copy, so it must be set first.
        readingSettings.trialDisabled = oemBuildParams.isFreeApp;
        readingSettings.soundEnabled = readingSettings.isArticleToolbarListenButtonEnabled;
        // Must follow the articleSharingEnabled assignment, which it copies.
        readingSettings.sharingEnabled = featureFlags.articleSharingEnabled;
        onboardingSettings.experimentEnabled = onboardingSettings.isOnboardingSupported;
        onboardingSettings.favoritesEnabled = featureFlags.isFavouriteEnabled;

        // Pairs the translate switch with the auto-translation bits.
        translation = new Translation(featureFlags.isTranslateEnabled, featureFlags.autoTranslationFlows);
        translationConfig = new TranslationConfig(featureFlags.autoTranslationLimit);
        // addCornerPageMenu is false from the ReadingSettings constructor, so showArticleMenu is
        // false here.
        layoutOptions = new LayoutOptions(readingSettings.addCornerPageMenu);

        // Filled in as a local and published to the features field only when complete.
        Features features1 = new Features();
        // Page articles without images show their bubble unless images are hidden altogether.
        features1.articleBubbles = !appMode.imagesHidden;
        // Offline builds disable notifications.
        features1.notificationsDisabled = appMode.isOfflineMode;
        features1.gdprEnabled = oemBuildParams.showGdprConsentBanner;
        // The login splash is disabled when show_login_in_splash is off.
        features1.loginSplashDisabled = !oemBuildParams.showSplashLogin;
        // In SDK mode the host app decides whether accounts may be added.
        features1.signUpBlocked = appMode.isSdkMode && !sdkModeOptions.allowAddAccount;
        features1.signUpHidden = oemBuildParams.hideRegister;
        // Sign-up is enabled in every build that is not offline.
        features1.signUpEnabled = !appMode.isOfflineMode;
        features1.useWebRegistration = oemBuildParams.useWebRegistration;
        // Favourites are already off in simplified SDK mode.
        features1.favorites = featureFlags.isFavouriteEnabled;
        // The search screen gets its books tab where the catalog shows its books section.
        features1.booksSearch = catalogSettings.booksSection;
        // Each list replaces the empty default only when it is non-null. Both source constructors
        // reject null, so the fields end up referring to the same lists as FeatureFlags and
        // OemBuildParams.
        if (featureFlags.screenshotDisabledCids != null) {
            features1.secureCids = featureFlags.screenshotDisabledCids;
        }
        // The Free badge follows show_free_icon.
        features1.smartEnabled = oemBuildParams.showFreeIcon;
        if (oemBuildParams.sampleIssuesCids != null) {
            features1.sampleIssueIds = oemBuildParams.sampleIssuesCids;
        }
        features = features1;
        // A boolean resource read here, not earlier in the constructor.
        thumbnailConfig = new ThumbnailConfig(context.getResources().getBoolean(R.bool.thumbnail_scale_width_enabled));

        // Watermarks follow enable_watermarks.
        watermark = new Watermark(readingSettings.isAddWatermark);
        // pageReadDelay receives pageviewImpressionThreshold, which is 5000 with AppConfig's mask,
        // and the comments flag becomes notesEnabled.
        reader = new Reader(readingSettings.isNavigationPanelEnabled, featureFlags.isCommentsEnabled,
                readingSettings.showLongTapMenuForEmptyArticle, readingSettings.pageviewImpressionThreshold);
        // multiPublication is off in single-title builds.
        display = new Display(settingsOption.isSmartZoomEnabled, settingsOption.isFullscreenHighlightsEnabled, !oemBuildParams.singleTitleMode);
        // The sleep setting is hidden when postponing sleep is off.
        device = new Device(!settingsOption.isPostponeSleepEnabled);
        bookmarks = new Bookmarks(featureFlags.isBookmarksPageSetsEnabled, featureFlags.collectionsEnabled);
        // Prices are hidden in free apps, and single-title builds keep a fixed title.
        publications = new Publications(!oemBuildParams.isFreeApp, oemBuildParams.singleTitleMode);
        // Fixed values, not read from resources: no plan-check skip, not subscriptions only, and
        // premium mode 0.
        purchases = new Purchases(false, false);
        premium = new Premium(0);
        // trial_max_issues is an integer resource read here.
        trial = new Trial(context.getResources().getInteger(R.integer.trial_max_issues));
        // Trial plans are offered unless the build is free; the inactive-subscription link is the
        // web subscription page (empty when none is configured).
        plan = new Plan(!readingSettings.trialDisabled);
        // A null subscription URL is stored as an empty string.
        link = new Link(oemBuildParams.subscriptionUrl != null ? oemBuildParams.subscriptionUrl : "");
        // The full reader app is this app itself in DraviNo mode.
        appInstall = new AppInstall(sdkModeOptions.disableSuggestInstallReaderApp, appMode.isDraviNoMode);
        // Downloads never skip the Wi-Fi prompt as configured here.
        downloads = new Downloads(false);
        // Branding follows the OEM flag that was set after OemBuildParams was built.
        branding = new Branding(oemBuildParams.isOem);
        // Example: an empty registration URL gives false; any non-empty URL gives true.
        registration = new Registration(oemBuildParams.registrationUrl != null && oemBuildParams.registrationUrl.length() > 0);
        oem = new Switch(oemBuildParams.isOem);
        standalone = new Switch(oemBuildParams.isOem);
        // Needs navigationOptions, appMode and sdkModeOptions, all built in the constructor before
        // this method runs.
        explore = new Switch(isCatalogAvailable());
        // Copies the hotspot map flag, which is already masked by the SDK, offline and Play
        // services checks.
        hotspotMap = new Switch(navigationOptions.isHotSpotMapEnabled);
        // Tooltips follow settings_tips_enable.
        tooltips = new Switch(settingsOption.isTipsEnabled);
        // The inverse of the advert display flag.
        adsFree = new Switch(!advertisementSettings.isAdvertisementDisplayEnabled);
        // hotZones, nearby and featured all come from isHotspotsEnable.
        hotZones = new Switch(featureFlags.isHotspotsEnable);
        // True only for a non-empty online URL; the null checks make a null URL give false.
        webViewer = new Switch(oemBuildParams.onlineViewParams != null && oemBuildParams.onlineViewParams.onlineViewUrl != null
                && oemBuildParams.onlineViewParams.onlineViewUrl.length() > 0);
        // Direct payment from FeatureFlags.enableDirectPayment.
        payments = new Switch(featureFlags.enableDirectPayment);
        // publications_compact_layout is read directly here.
        compactLayout = new Switch(context.getResources().getBoolean(R.bool.publications_compact_layout));
        // Comes from issue_open_order_allow_direct_open, by way of CatalogSettings.
        directOpen = new Switch(catalogSettings.issueOpenOrderAllowDirectOpen);
        // Only offlineOnly varies; the other two connection switches are false in every build.
        connection = new Connection(false, false, appMode.isOfflineMode);
        // This line and the next two read integer and boolean resources directly rather than
        // earlier settings, so a missing resource throws here, at the very end of the constructor.
        textLimits = new TextLimits(context.getResources().getInteger(R.integer.text_limit_max_chars));
        trialSettings = new TrialSettings(context.getResources().getInteger(R.integer.trial_min_days));
        settings = new Settings(context.getResources().getBoolean(R.bool.expiration_disabled));
        // Nearby gifts: free reading at sponsored hotspots, so the same flag as hotZones.
        nearby = new Switch(featureFlags.isHotspotsEnable);
        // Featured content is the sponsored content of the hot zones, so it follows the same flag.
        featured = new Switch(featureFlags.isHotspotsEnable);
        // My Library is a top-level screen when the navigation bar has its button (see NavBarController).
        myLibrary = new MyLibraryOptions(!appMode.enabled || sdkModeOptions.showMyLibraryButton);
        // hide_sso_link is read here; Account.url keeps its empty default.
        account = new Account(context.getResources().getBoolean(R.bool.hide_sso_link));
    }

    /** Nearby gifts (reading for free at places near you). */
    public Switch nearby;
    /** Featured (sponsored) content offered at hot zones. */
    public Switch featured;
    /**
     * Built in initOptionGroups with the same SDK test as isHomeEnabled, using the My Library
     * button in place of the home feed button. Example: SDK mode with that button off gives
     * topLevel false.
     */
    public MyLibraryOptions myLibrary;

    /** How the My Library screen is shown: topLevel when it is reached from the navigation bar. */
    public static final class MyLibraryOptions {
        /**
         * Final, so it stays fixed once initOptionGroups builds the object.
         */
        public final boolean topLevel;

        public MyLibraryOptions(boolean topLevel) {
            this.topLevel = topLevel;
        }
    }
    /**
     * Built last in initOptionGroups.
     */
    public Account account;

    /** Account options: hideSSOLink hides the sign-in link of the payment options screen. */
    public static final class Account {
        public final boolean hideSSOLink;
        /**
         * The web page that manages the account. Empty (the default): the app's own account
         * details screen is shown instead.
         */
        public String url = "";

        public Account(boolean hideSSOLink) {
            this.hideSSOLink = hideSSOLink;
        }
    }

    /**
     * Built from text_limit_max_chars in initOptionGroups.
     */
    public TextLimits textLimits;
    /**
     * Built from trial_min_days in initOptionGroups.
     */
    public TrialSettings trialSettings;
    /**
     * Built from expiration_disabled in initOptionGroups.
     */
    public Settings settings;

    /** Text length limits: a page keeps only the articles whose text runs past maxChars characters. */
    public static final class TextLimits {
        public final int maxChars;

        public TextLimits(int maxChars) {
            this.maxChars = maxChars;
        }
    }

    /** minTrialDays: the fewest trial days for a service to be picked as the trial service. */
    public static final class TrialSettings {
        public final int minTrialDays;

        public TrialSettings(int minTrialDays) {
            this.minTrialDays = minTrialDays;
        }
    }

    /** Library settings: expirationDisabled keeps expired purchased issues in the library. */
    public static final class Settings {
        /**
         * From expiration_disabled. offlineAllowed starts false, and nothing in this class sets
         * it.
         */
        public final boolean expirationDisabled;
        /**
         * Whether users who are not registered may keep articles to read offline. Off: only
         * registered users can (see social.gift.ReadLaterKt.canReadOffline).
         */
        public boolean offlineAllowed;

        public Settings(boolean expirationDisabled) {
            this.expirationDisabled = expirationDisabled;
        }
    }

    /** Article translation: the switch and the auto-translation bits (1 text view, 2 article details). */
    public static final class Translation {
        public final boolean enabled;
        /**
         * Holds auto_translation_flows unchanged: 3 has both bits set, 1 only the text-view bit,
         * and 0 neither.
         */
        public final int autoTranslationFlags;

        public Translation(boolean enabled, int autoTranslationFlags) {
            this.enabled = enabled;
            this.autoTranslationFlags = autoTranslationFlags;
        }
    }

    /** How many language pairs may be auto-translated. */
    public static final class TranslationConfig {
        /**
         * From auto_translation_pairs_limit, unchanged.
         */
        public final int autoTranslationPairsLimit;

        public TranslationConfig(int autoTranslationPairsLimit) {
            this.autoTranslationPairsLimit = autoTranslationPairsLimit;
        }
    }

    /** Page layout: the corner menu on page articles. */
    public static final class LayoutOptions {
        /**
         * False as built here, because addCornerPageMenu is false.
         */
        public final boolean showArticleMenu;

        public LayoutOptions(boolean showArticleMenu) {
            this.showArticleMenu = showArticleMenu;
        }
    }

    /** Feature switches of the start flow and the page view. */
    public static final class Features {
        /**
         * Off when images are hidden.
         */
        public boolean articleBubbles;
        /**
         * True in offline mode.
         */
        public boolean notificationsDisabled;
        public boolean gdprEnabled;
        public boolean loginSplashDisabled;
        /**
         * True only in SDK mode when the host app does not allow adding accounts.
         */
        public boolean signUpBlocked;
        public boolean signUpHidden;
        /**
         * False only in offline mode.
         */
        public boolean signUpEnabled;
        public boolean useWebRegistration;
        /** Plastic-bag banner configs are fetched for library items; no build flag turns it on. */
        public boolean plasticBagEnabled;
        /** The same value as FeatureFlags.isFavouriteEnabled. */
        public boolean favorites;
        /** Issue cids shown in secure mode (no screenshots): FeatureFlags.screenshotDisabledCids. */
        public List<String> secureCids = new ArrayList<>();
        /**
         * The publications toolbar shows its filter row (and the banner container above it). No
         * build flag turns it off.
         */
        public boolean filtersEnabled = true;
        /** The publications list toolbar loads its section's web-view banner. No build flag turns it off. */
        public boolean webViewBannerEnabled = true;
        /**
         * The article details screen shows the article as a card with side padding and rounded
         * corners; off, the card fills the width. No build flag turns it off.
         */
        public boolean ENABLE_FEEDBACK_FLOW = true;
        /** The search screen has a books tab: CatalogSettings.booksSection. */
        public boolean booksSearch;
        /**
         * Shared links open without a signed-in service. No build flag turns it on, so opening a
         * shared link asks for sign-in first.
         */
        public boolean guestSharing;
        /** The reader offers notes on pages (unless the issue switches them off). */
        public boolean notes = true;
        /** The reader offers the text actions (read aloud, highlight). */
        public boolean textActions = true;
        /** Free issues show a Free badge on their thumbnails: OemBuildParams.showFreeIcon. */
        public boolean smartEnabled;
        /** Cids (lower case) of the sample issues, badged as such: OemBuildParams.sampleIssuesCids. */
        public List<String> sampleIssueIds = new ArrayList<>();
    }

    /** Publication covers: scaleWidthEnabled scales covers to the cell height, keeping a minimum width. */
    public static final class ThumbnailConfig {
        /**
         * From thumbnail_scale_width_enabled.
         */
        public final boolean scaleWidthEnabled;

        public ThumbnailConfig(boolean scaleWidthEnabled) {
            this.scaleWidthEnabled = scaleWidthEnabled;
        }
    }

    /** Search screen options. */
    public static final class Search {
        /** Recent queries are neither kept nor shown. */
        public boolean disableSearchHistory;
    }

    /**
     * Copies ReadingSettings.isAddWatermark.
     */
    public static final class Watermark {
        public final boolean enabled;

        public Watermark(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Page reader: the navigation panel, notes (comments), actions on pages without an article,
     * and the delay in milliseconds before a shown page counts as read.
     */
    public static final class Reader {
        public final boolean navigationPanel;
        public final boolean notesEnabled;
        public final boolean actionsWithoutArticle;
        /**
         * A long, widened from the int threshold; 5000 as AppConfig builds it.
         */
        public final long pageReadDelay;

        public Reader(boolean navigationPanel, boolean notesEnabled, boolean actionsWithoutArticle, long pageReadDelay) {
            this.navigationPanel = navigationPanel;
            this.notesEnabled = notesEnabled;
            this.actionsWithoutArticle = actionsWithoutArticle;
            this.pageReadDelay = pageReadDelay;
        }
    }

    /**
     * Display switches: smartZoom and highlights come from the settings resources, and
     * multiPublication is false in single-title builds.
     */
    public static final class Display {
        public final boolean smartZoom;
        public final boolean highlights;
        public final boolean multiPublication;

        public Display(boolean smartZoom, boolean highlights, boolean multiPublication) {
            this.smartZoom = smartZoom;
            this.highlights = highlights;
            this.multiPublication = multiPublication;
        }
    }

    /**
     * hideSleepSetting is true when postponing sleep is turned off.
     */
    public static final class Device {
        public final boolean hideSleepSetting;

        public Device(boolean hideSleepSetting) {
            this.hideSleepSetting = hideSleepSetting;
        }
    }

    /**
     * Bookmark page sets and collections; collections follow the bookmarks flag.
     */
    public static final class Bookmarks {
        public final boolean pageSetsEnabled;
        public final boolean collectionsEnabled;

        public Bookmarks(boolean pageSetsEnabled, boolean collectionsEnabled) {
            this.pageSetsEnabled = pageSetsEnabled;
            this.collectionsEnabled = collectionsEnabled;
        }
    }

    /** Publication lists: prices are shown unless the app is free; single-title builds keep a fixed title. */
    public static final class Publications {
        /**
         * showPrice is false for a free app.
         */
        public final boolean showPrice;
        public final boolean fixedTitle;

        public Publications(boolean showPrice, boolean fixedTitle) {
            this.showPrice = showPrice;
            this.fixedTitle = fixedTitle;
        }
    }

    /** Purchase checks: both off keeps every plan and product check in force. */
    public static final class Purchases {
        /**
         * Both switches are false as built in initOptionGroups.
         */
        public final boolean skipPlanCheck;
        public final boolean subscriptionsOnly;

        public Purchases(boolean skipPlanCheck, boolean subscriptionsOnly) {
            this.skipPlanCheck = skipPlanCheck;
            this.subscriptionsOnly = subscriptionsOnly;
        }
    }

    /** Premium mode 0 offers a subscription; any other mode opens with premium. */
    public static final class Premium {
        /**
         * The mode is 0 as built in initOptionGroups.
         */
        public final int mode;

        public Premium(int mode) {
            this.mode = mode;
        }
    }

    /** Free issues a trial allows before the install offer is withheld. */
    /** The trial plan offer in the order flow: enabled unless trials are off (a free build). */
    public static final class Plan {
        /**
         * False only when trialDisabled is true, which follows isFreeApp.
         */
        public final boolean enabled;

        public Plan(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The page the order flow opens for an inactive subscription; url is empty when none. */
    public static final class Link {
        /**
         * Never null as built here, since a null subscription URL becomes an empty string.
         */
        public final String url;

        public Link(String url) {
            this.url = url;
        }
    }

    /**
     * Holds trial_max_issues as maxIssues; built once, in initOptionGroups.
     */
    public static final class Trial {
        public final int maxIssues;

        public Trial(int maxIssues) {
            this.maxIssues = maxIssues;
        }
    }

    /**
     * The offer to install the full reader app: shown as a prompt (not as the issue action) when
     * the build disables the suggestion; isInstalled tells whether this is that app.
     */
    public static final class AppInstall {
        /**
         * showAsPrompt copies SdkModeOptions.disableSuggestInstallReaderApp.
         */
        public final boolean showAsPrompt;
        public final boolean isInstalled;

        public AppInstall(boolean showAsPrompt, boolean isInstalled) {
            this.showAsPrompt = showAsPrompt;
            this.isInstalled = isInstalled;
        }
    }

    /**
     * skipWifiPrompt is false as built in initOptionGroups.
     */
    public static final class Downloads {
        public final boolean skipWifiPrompt;

        public Downloads(boolean skipWifiPrompt) {
            this.skipWifiPrompt = skipWifiPrompt;
        }
    }

    /** Branded (OEM) builds show the branded name. */
    public static final class Branding {
        /**
         * Copies OemBuildParams.isOem.
         */
        public final boolean enabled;

        public Branding(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** One feature switch. */
    public static final class Switch {
        /**
         * Final: a switch never changes after it is built, although the field that holds it can be
         * reassigned.
         */
        public final boolean enabled;

        public Switch(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Returns the same value as the enabled field, for callers that use a getter.
         */
        public final boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Network behaviour: alwaysOnline treats the servers as reachable without checking,
     * hideErrorDialog suppresses the connection error dialog, offlineOnly is the offline build.
     */
    public static final class Connection {
        /**
         * alwaysOnline and hideErrorDialog are false as built here, and offlineOnly follows
         * offline mode.
         */
        public final boolean alwaysOnline;
        public final boolean hideErrorDialog;
        public final boolean offlineOnly;

        public Connection(boolean alwaysOnline, boolean hideErrorDialog, boolean offlineOnly) {
            this.alwaysOnline = alwaysOnline;
            this.hideErrorDialog = hideErrorDialog;
            this.offlineOnly = offlineOnly;
        }
    }

    /** Registration happens on an external page when a registration URL is configured. */
    public static final class Registration {
        /**
         * True when a non-empty registration URL is configured.
         */
        public final boolean useExternal;

        public Registration(boolean useExternal) {
            this.useExternal = useExternal;
        }
    }
}
