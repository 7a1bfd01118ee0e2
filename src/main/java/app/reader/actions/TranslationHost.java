package app.reader.actions;

import languages.LanguageCatalog;

/**
 * Takes the language its content is to be translated into and reports the translated language's
 * ISO code.
 */
public interface TranslationHost
{
    void setTranslationListener(LanguageCatalog.Language language);
    String getTranslatedLanguageIso();
}
