/*
 * Process-wide map of named entries; getRadio casts the "radio" entry, or returns null if there is
 * none.
 */
package app.media;

import java.util.LinkedHashMap;

public final class RadioRegistry {

    public static final RadioRegistry INSTANCE = new RadioRegistry();
    public static final LinkedHashMap entries = new LinkedHashMap();

    public final AudioSource getRadio() {
        return (AudioSource) entries.get("radio");
    }
}
