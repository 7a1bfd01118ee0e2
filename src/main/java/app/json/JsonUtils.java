package app.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Null-safe reads from server JSON. A key may be a dotted path ("comments.count") into nested
 * objects; a member whose name holds the dots itself is taken first. Where several keys are given
 * (names that differ in case between server versions), the first present one wins.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The element at the key or dotted path, or null when absent or JSON null. */
    public static JsonElement getElement(JsonElement json, String path) {
        if (json == null || path == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement element = object.get(path);
        if (element == null && path.indexOf('.') > 0) {
            JsonElement current = object;
            for (String part : path.split("\\.")) {
                if (current == null || !current.isJsonObject()) {
                    return null;
                }
                current = current.getAsJsonObject().get(part);
            }
            element = current;
        }
        return element == null || element.isJsonNull() ? null : element;
    }

    /** The first present element of the keys. */
    public static JsonElement findElement(JsonElement json, String... keys) {
        for (String key : keys) {
            JsonElement element = getElement(json, key);
            if (element != null) {
                return element;
            }
        }
        return null;
    }

    /** The string at the path, or null. */
    public static String getString(JsonElement json, String path) {
        return getString(json, path, null);
    }

    /** The string at the path, or the default when absent or not a primitive. */
    public static String getString(JsonElement json, String path, String defaultValue) {
        return findString(json, defaultValue, path);
    }

    /** The string of the first present key, or the default. */
    public static String findString(JsonElement json, String defaultValue, String... keys) {
        JsonElement element = findElement(json, keys);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        return element.getAsString();
    }

    /** The string of the first present key, or the default (at least two keys). */
    public static String getString(JsonElement json, String defaultValue, String firstKey, String... moreKeys) {
        String[] keys = new String[moreKeys.length + 1];
        keys[0] = firstKey;
        System.arraycopy(moreKeys, 0, keys, 1, moreKeys.length);
        return findString(json, defaultValue, keys);
    }

    /** Same as {@link #findString}. */
    public static String getFromKeys(JsonElement json, String defaultValue, String... keys) {
        return findString(json, defaultValue, keys);
    }

    /** The int at the path, or the default when absent or not a number. */
    public static int getInt(JsonElement json, String path, int defaultValue) {
        return getIntFromKeys(json, defaultValue, path);
    }

    /** The int of the first present key, or the default. */
    public static int getIntFromKeys(JsonElement json, int defaultValue, String... keys) {
        JsonElement element = findElement(json, keys);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The object of the first present key, or null when absent or not an object. */
    public static JsonObject getObject(JsonElement json, String... keys) {
        JsonElement element = findElement(json, keys);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** Same as {@link #getObject}. */
    public static JsonObject findObject(JsonElement json, String... keys) {
        return getObject(json, keys);
    }

    /** Same as {@link #getObject} with one key. */
    public static JsonObject getJsonObject(JsonElement json, String path) {
        return getObject(json, path);
    }

    /** The array at the path, or null when absent or not an array. */
    public static JsonArray getArray(JsonElement json, String path) {
        JsonElement element = getElement(json, path);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    /** The number at the path, or null when absent or not a number. */
    public static Number getNumber(JsonElement json, String path) {
        JsonElement element = getElement(json, path);
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() ? element.getAsNumber() : null;
    }

    /** Removes the JSON null members of the object and of the objects nested in it; returns it. */
    public static JsonObject sanitize(JsonObject json) {
        if (json == null) {
            return null;
        }
        ArrayList<String> nulls = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                nulls.add(entry.getKey());
            } else if (value.isJsonObject()) {
                sanitize(value.getAsJsonObject());
            } else if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        sanitize(item.getAsJsonObject());
                    }
                }
            }
        }
        for (String key : nulls) {
            json.remove(key);
        }
        return json;
    }
}
