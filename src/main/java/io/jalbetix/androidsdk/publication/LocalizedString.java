package io.jalbetix.androidsdk.publication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A text in one or more languages. In JSON it is either a plain string or an object of language
 * code to text ({@link LocalizedStringAdapter}).
 */
public class LocalizedString {
    /** Language code to text; a plain string is stored under the empty code. */
    public final Map<String, String> translations;

    public LocalizedString(Map<String, String> translations) {
        this.translations = new LinkedHashMap<>(translations);
    }

    /** The text without a language, else the first one. */
    public String getDefault() {
        String plain = translations.get("");
        if (plain != null) {
            return plain;
        }
        return translations.isEmpty() ? null : translations.values().iterator().next();
    }

    @Override
    public String toString() {
        return String.valueOf(getDefault());
    }
}
