package app.reader.actions;

import app.translation.TranslationManager;

/**
 * Registers a translation listener and reports the translated language's ISO code.
 */
public interface TranslationHost
{
    void setTranslationListener(TranslationManager.Listener listener);
    String getTranslatedLanguageIso();
}
