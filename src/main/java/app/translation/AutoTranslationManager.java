/*
 * Decides whether the reader offers or applies automatic translation, using the language pairs
 * saved in AppSettings, two preference flags and a per-ViewType enable map. shouldOfferTranslation
 * and findTranslationLanguage read that state. addTranslationPair and setAutoTranslationEnabled
 * change it. Pairs are persisted as "from-to" strings under "auto_translation_pairs", so
 * LanguagePair.toString defines the stored form. Both view types start disabled in the map. A type
 * only counts as enabled once its entry is set to TRUE.
 */
package app.translation;

import app.analytics3.CompositeAnalyticsTracker;

import app.config.AppConfig;
import app.config.AppSettings;

import kotlin.collections.MapsKt;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import languages.LanguageCatalog;

import prefs.PreferencesUtil;

public final class AutoTranslationManager {

    public final AppConfig appConfiguration;

    public final AppSettings userSettings;

    public final CompositeAnalyticsTracker analyticsService;

    /**
     * Keyed by ViewType with Boolean values; only an exact Boolean.TRUE enables a type, so a
     * missing key behaves like FALSE in shouldOfferTranslation.
     */
    public final LinkedHashMap enabledByType;

    public AutoTranslationManager(AppConfig appConfiguration, AppSettings userSettings, CompositeAnalyticsTracker analyticsService) {
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        this.appConfiguration = appConfiguration;
        this.userSettings = userSettings;
        this.analyticsService = analyticsService;
        // Insertion order is TEXT_VIEW after ARTICLE_DETAILS; isEnabledForAnyType scans these
        // entries, so with both FALSE it returns false.
        this.enabledByType = MapsKt.linkedMapOf(new Pair(ViewType.ARTICLE_DETAILS, Boolean.FALSE), new Pair(ViewType.TEXT_VIEW, Boolean.FALSE));
    }

    public final boolean shouldOfferTranslation(LanguageCatalog.Language original, LanguageCatalog.Language translation, ViewType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        boolean z = false;
        // A missing source language, or a translation equal to the source, never offers
        // translation. A null translation with a non-null source passes this check.
        if (original != null && !Intrinsics.areEqual(original, translation)) {
            boolean alreadyPaired = false;
            // Scans every saved pair for an exact source and target match. For example, with en-de
            // saved, original en and translation de gives alreadyPaired and returns false.
            for (LanguagePair languagePair : this.userSettings.getAutoTranslationPairs()) {
                if (Intrinsics.areEqual(languagePair.from, original.name2ISO) && Intrinsics.areEqual(languagePair.to, translation != null ? translation.name2ISO : null)) {
                    alreadyPaired = true;
                    break;
                }
            }
            if (alreadyPaired) {
                return false;
            }
            // All three must hold: the settings flag (default true), the
            // "can_offer_auto_translation" flag (default true) and this view type mapped to TRUE.
            if (isAutoTranslationInSettings() && this.userSettings.statePrefs.getBoolean("can_offer_auto_translation", true) && Intrinsics.areEqual(this.enabledByType.get(type), Boolean.TRUE)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Reports the new state to analytics before persisting it, so the offer flag read by
     * shouldOfferTranslation follows this value.
     */
    public final void setAutoTranslationEnabled(boolean enabled) {
        this.analyticsService.setPremiumState(enabled);
        PreferencesUtil.putBoolean(this.userSettings.statePrefs, "can_offer_auto_translation", enabled);
    }

    public final LanguageCatalog.Language findTranslationLanguage(String selectedLanguage, ViewType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // A null or empty selected language returns null without touching settings.
        if (!(selectedLanguage == null || selectedLanguage.length() == 0)) {
            LanguageCatalog.Language translation = null;
            // Returns null when the settings flag is off or the type maps to FALSE. A type with no
            // entry at all is not stopped here.
            if (!isAutoTranslationInSettings() || Intrinsics.areEqual(this.enabledByType.get(type), Boolean.FALSE)) {
                return null;
            }
            Iterator<LanguagePair> iterator = this.userSettings.getAutoTranslationPairs().iterator();
            LanguagePair languagePair;
            while (true) {
                if (!iterator.hasNext()) {
                    languagePair = null;
                    break;
                }
                languagePair = iterator.next();
                // Takes the first pair whose source equals the selected code; the order depends on
                // the set's iteration order.
                if (Intrinsics.areEqual(languagePair.from, selectedLanguage)) {
                    break;
                }
            }
            if (languagePair != null) {
                // Builds a Language from the target code alone, with the display name from Locale
                // in the device's default locale. For example, a saved pair fr-en gives code "en"
                // and, on an English device, "English".
                translation = new LanguageCatalog.Language(languagePair.to, new Locale(languagePair.to).getDisplayName(), new String[0]);
            }
            return translation;
        }
        return null;
    }

    public final boolean isAutoTranslationInSettings() {
        // Defaults to true when the key was never written; addTranslationPair sets it to true
        // explicitly.
        return this.userSettings.statePrefs.getBoolean("auto_translation_in_settings", true);
    }

    public final boolean isEnabledForAnyType() {
        LinkedHashMap linkedHashMap = this.enabledByType;
        // The values are cast to Boolean, so every entry must hold a non-null Boolean.
        if (!linkedHashMap.isEmpty()) {
            Iterator it2 = linkedHashMap.entrySet().iterator();
            while (it2.hasNext()) {
                if (((Boolean) ((Map.Entry) it2.next()).getValue()).booleanValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    // True when the saved pairs reached the configured limit and the source language has no pair yet.
    public final boolean isPairLimitReached(LanguageCatalog.Language original) {
        Intrinsics.checkNotNullParameter(original, "original");
        // Compares the saved pair count with the configured limit. With limit 3 and three saved
        // pairs, this is true unless one of them already starts from the same source.
        boolean limitReached = this.userSettings.getAutoTranslationPairs().size() >= this.appConfiguration.translationConfig.autoTranslationPairsLimit;
        boolean alreadyPaired = false;
        Set<LanguagePair> pairs = this.userSettings.getAutoTranslationPairs();
        for (LanguagePair languagePair : pairs) {
            if (Intrinsics.areEqual(languagePair.from, original.name2ISO)) {
                alreadyPaired = true;
                break;
            }
        }
        return limitReached && !alreadyPaired;
    }

    public final void addTranslationPair(LanguageCatalog.Language original, LanguageCatalog.Language translation) {
        Intrinsics.checkNotNullParameter(original, "original");
        Intrinsics.checkNotNullParameter(translation, "translation");
        // Drops any saved pair with the same source first, so a source keeps at most one target.
        // For example, adding en-fr replaces en-de.
        for (LanguagePair languagePair : this.userSettings.getAutoTranslationPairs()) {
            if (Intrinsics.areEqual(languagePair.from, original.name2ISO)) {
                this.userSettings.removeAutoTranslationPair(languagePair);
            }
        }
        // Turns the settings flag on so that shouldOfferTranslation and findTranslationLanguage
        // stop rejecting on it.
        this.userSettings.statePrefs.edit().putBoolean("auto_translation_in_settings", true).apply();
        String str = original.name2ISO;
        Intrinsics.checkNotNullExpressionValue(str, "name2ISO");
        String str2 = translation.name2ISO;
        Intrinsics.checkNotNullExpressionValue(str2, "name2ISO");
        LanguagePair autoTranslationPair = new LanguagePair(str, str2);
        AppSettings settings = this.userSettings;
        int limit = this.appConfiguration.translationConfig.autoTranslationPairsLimit;
        Set<LanguagePair> autoTranslationPairs = settings.getAutoTranslationPairs();
        // The new pair is added only when the current count is at most the limit; otherwise
        // nothing is written.
        if (autoTranslationPairs.size() <= limit) {
            autoTranslationPairs.add(autoTranslationPair);
            HashSet<String> result = new HashSet<>();
            for (LanguagePair languagePair : autoTranslationPairs) {
                // Each pair is stored as its toString form; en and de become "en-de".
                result.add(languagePair.toString());
            }
            settings.statePrefs.edit().putStringSet("auto_translation_pairs", result).apply();
        }
    }
}
