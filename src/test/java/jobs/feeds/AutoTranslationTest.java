/*
 * Binds TranslationPopup for the ARTICLE_DETAILS view type and toggles its auto-translate switch.
 * It then checks the pairs stored through the shared AutoTranslationManager's user settings. Each
 * test first enables that type in enabledByType, and tearDown removes the stored pairs and the
 * in-settings key. The second test fills the stored pairs up to the configured limit before
 * toggling, to check the prompt shown in place of saving.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.view.ContextThemeWrapper;

import app.analytics3.AnalyticsTracker;
import app.config.AppSettings;
import app.di.AppContainer;
import app.translation.AutoTranslationManager;
import app.translation.TranslationPopup;
import app.translation.ViewType;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.Set;

import languages.LanguageCatalog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Auto-translation pairs: the translated popup's switch stores and removes a source to target pair; at the limit it prompts. */
@RunWith(RobolectricTestRunner.class)
public class AutoTranslationTest {

    static final LanguageCatalog.Language EN = new LanguageCatalog.Language("en", "English", new String[0]);
    static final LanguageCatalog.Language DE = new LanguageCatalog.Language("de", "German", new String[0]);
    static final LanguageCatalog.Language FR = new LanguageCatalog.Language("fr", "French", new String[0]);

    /**
     * Every call returns the manager held by AppContainer's session helper, so the popups and the
     * assertions share one state.
     */
    AutoTranslationManager manager() {
        return AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository;
    }

    @After
    public void tearDown() {
        AppSettings settings = manager().userSettings;
        settings.statePrefs.edit().remove("auto_translation_pairs").remove("auto_translation_in_settings").commit();
    }

    TranslationPopup popup(LanguageCatalog.Language source, LanguageCatalog.Language target) {
        // The application context is wrapped with the app theme before the popup's views are
        // built.
        TranslationPopup popup = new TranslationPopup(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Dravino));
        // Both callbacks do nothing; the tests check only the switch and the stored pairs.
        popup.bind(source, target, ViewType.ARTICLE_DETAILS, AnalyticsTracker.OpenSource.DOWNLOADED_ARTICLE, true,
                new TranslationPopup.PopupCallbacks() {
                    @Override
                    public void onAccepted() {
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
        return popup;
    }

    @Test
    public void switchStoresAndRemovesThePair() {
        manager().enabledByType.put(ViewType.ARTICLE_DETAILS, Boolean.TRUE);
        TranslationPopup popup = popup(EN, DE);
        assertFalse(popup.autoTranslateSwitch.isChecked());
        // Checking the switch saves the pair, which prints as [en-de]; findTranslationLanguage for
        // en then returns de.
        popup.autoTranslateSwitch.setChecked(true);
        Set<?> pairs = manager().userSettings.getAutoTranslationPairs();
        assertEquals("[en-de]", pairs.toString());
        assertEquals("de", manager().findTranslationLanguage("en", ViewType.ARTICLE_DETAILS).name2ISO);
        // A new popup for the same pair starts checked, so its starting state is read from the
        // stored pairs.
        assertTrue(popup(EN, DE).autoTranslateSwitch.isChecked());
        // Unchecking the first popup removes its pair, which leaves the stored set empty.
        popup.autoTranslateSwitch.setChecked(false);
        assertTrue(manager().userSettings.getAutoTranslationPairs().isEmpty());
    }

    @Test
    public void pairLimitPromptsInsteadOfSaving() {
        manager().enabledByType.put(ViewType.ARTICLE_DETAILS, Boolean.TRUE);
        int limit = manager().appConfiguration.translationConfig.autoTranslationPairsLimit;
        // The loop takes the first limit codes from these ten, so the configured limit must be ten
        // or less.
        String[] sources = {"it", "es", "nl", "pl", "pt", "sv", "da", "fi", "cs", "hu"};
        for (int i = 0; i < limit; i++) {
            manager().addTranslationPair(new LanguageCatalog.Language(sources[i], sources[i], new String[0]), DE);
        }
        // fr is not among the stored sources, so adding it would go past the limit.
        assertTrue(manager().isPairLimitReached(FR));
        TranslationPopup popup = popup(FR, DE);
        // At the limit, checking the switch flips it back off, keeps the stored count at limit,
        // and shows a dialog.
        popup.autoTranslateSwitch.setChecked(true);
        assertFalse(popup.autoTranslateSwitch.isChecked());
        assertEquals(limit, manager().userSettings.getAutoTranslationPairs().size());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
