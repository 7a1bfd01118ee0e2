package ro;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Null-safe reads from feed and article JSON (R8-renamed helper; the reads of
 * app.json.JsonUtils under the names these call sites use). A key may be a dotted path
 * ("data.onboardingStatus").
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The string at the path, or null. */
    public static String getString(JsonElement json, String path) {
        return app.json.JsonUtils.getString(json, path);
    }

    /** The string of the first present key, or the default (at least two keys). */
    public static String getString(JsonElement json, String defaultValue, String firstKey, String... moreKeys) {
        String[] keys = new String[moreKeys.length + 1];
        keys[0] = firstKey;
        System.arraycopy(moreKeys, 0, keys, 1, moreKeys.length);
        return app.json.JsonUtils.findString(json, defaultValue, keys);
    }

    /** The int at the path, or the default when absent or not a number. */
    public static int getInt(JsonElement json, String path, int defaultValue) {
        return app.json.JsonUtils.getInt(json, path, defaultValue);
    }

    /** The object at the path, or null when absent or not an object. */
    public static JsonObject getObject(JsonElement json, String path) {
        return app.json.JsonUtils.getObject(json, path);
    }

    /** Same as {@link #getObject}. */
    public static JsonObject getJsonObject(JsonElement json, String path) {
        return app.json.JsonUtils.getObject(json, path);
    }

    /** The array at the path, or null when absent or not an array. */
    public static JsonArray getArray(JsonElement json, String path) {
        return app.json.JsonUtils.getArray(json, path);
    }

    /** The number at the path, or null when absent or not a number. */
    public static Number getNumber(JsonElement json, String path) {
        JsonElement element = app.json.JsonUtils.getElement(json, path);
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() ? element.getAsNumber() : null;
    }
}
