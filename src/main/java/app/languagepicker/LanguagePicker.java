package app.languagepicker;

import languages.LanguageCatalog;

/**
 * The picker of the language an article is read in; it reports the choice to its listener.
 */
public final class LanguagePicker {
    private LanguagePicker() {
    }

    /** Told which language the user picked. */
    public interface Listener {
        void onLanguageSelected(LanguageCatalog.Language lang);
    }
}
