package model;

import java.util.Locale;

/**
 * A catalog language by ISO code. An empty name is taken from the device locale's name of the
 * language.
 */
public final class Language {
    public final String name;
    public final String code;

    public Language(String name, String code) {
        this.code = code;
        this.name = (name == null || name.isEmpty()) && code != null && !code.isEmpty()
                ? new Locale(code).getDisplayLanguage() : name;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }
}
