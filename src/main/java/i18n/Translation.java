package i18n;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** A set of translated texts by key, as the server sends them in a "translation" JSON object. */
public final class Translation {
    public final Map<String, String> texts = new HashMap<>();

    public Translation(JsonObject translation) {
        if (translation == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : translation.entrySet()) {
            JsonElement value = entry.getValue();
            if (value != null && value.isJsonPrimitive()) {
                texts.put(entry.getKey(), value.getAsString());
            }
        }
    }

    /** The text for key, or fallback when this translation has none. */
    public String get(String key, String fallback) {
        String text = texts.get(key);
        return text != null ? text : fallback;
    }
}
