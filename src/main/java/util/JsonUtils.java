package util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Lenient reads from JSON objects whose member names vary in case between server versions, and a
 * builder for JSON payloads.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Builds a JSON object through its {@link #object} field. */
    public static final class Builder {
        public final JsonObject object = new JsonObject();
    }

    /** The member, or null when the object is null or the member is absent or JSON null. */
    public static JsonElement getElement(JsonObject json, String name) {
        if (json == null || name == null) {
            return null;
        }
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element;
    }

    /** The first of the named members that is present. */
    public static JsonElement getFirstElement(JsonObject json, String... names) {
        for (String name : names) {
            JsonElement element = getElement(json, name);
            if (element != null) {
                return element;
            }
        }
        return null;
    }

    /** The first present member of the names as a string, or the default. */
    public static String getString(JsonObject json, String defaultValue, String... names) {
        JsonElement element = getFirstElement(json, names);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        return element.getAsString();
    }

    public static String getStringOrDefault(JsonObject json, String name, String defaultValue) {
        return getString(json, defaultValue, name);
    }

    /** The first present member of the names as an int, or the default when absent or not a number. */
    public static int getInt(JsonObject json, int defaultValue, String... names) {
        JsonElement element = getFirstElement(json, names);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
