package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Null-safe reads from server JSON (the paths and several-key forms of app.json.JsonUtils), plus two
 * small body builders. A key may be a dotted path ("parameters.channel"); a member is looked up by
 * its exact name first and then ignoring case, since the servers differ in the case of their names
 * (callers pass "PageWidth".toLowerCase() and the like).
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** A request body under construction: {@link #json}, with the id forms of a collection entry. */
    public static final class Builder {
        public final JsonObject json = new JsonObject();

        /** Writes the server id as "id". */
        public final Builder putId(String id) {
            this.json.addProperty("id", id);
            return this;
        }

        /** Writes the numeric local id of an entry without a server id as "localId". */
        public final Builder putNumericId(Long numericId) {
            this.json.addProperty("localId", numericId);
            return this;
        }
    }

    /** A request body under construction: {@link #json}. */
    public static final class ObjectBuilder {
        public final JsonObject json = new JsonObject();
    }

    private static JsonElement member(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null) {
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
        }
        return element;
    }

    /** The element at the key or dotted path, or null when absent or JSON null. */
    public static JsonElement getElement(JsonElement json, String path) {
        if (json == null || path == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement element = member(object, path);
        if (element == null && path.indexOf('.') > 0) {
            JsonElement current = object;
            for (String part : path.split("\\.")) {
                if (current == null || !current.isJsonObject()) {
                    return null;
                }
                current = member(current.getAsJsonObject(), part);
            }
            element = current;
        }
        return element == null || element.isJsonNull() ? null : element;
    }

    /** The first present element of the keys, as an object; null when none is an object. */
    public static JsonObject getFirst(JsonElement json, String... keys) {
        for (String key : keys) {
            JsonElement element = getElement(json, key);
            if (element != null) {
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            }
        }
        return null;
    }

    /** The object at the path, or null when absent or not an object. */
    public static JsonObject getObject(JsonElement json, String path) {
        JsonElement element = getElement(json, path);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** Same as {@link #getObject}. */
    public static JsonObject getJsonObject(JsonElement json, String path) {
        return getObject(json, path);
    }

    /** The string at the path, or null. */
    public static String getString(JsonElement json, String path) {
        return getString(json, path, null);
    }

    /** The string at the path, or the default when absent or not a primitive. */
    public static String getString(JsonElement json, String path, String defaultValue) {
        JsonElement element = getElement(json, path);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : defaultValue;
    }

    /**
     * The string of the first present key, or the default. At least two keys, so that a call with
     * a path and a default names the method above.
     */
    public static String getString(JsonElement json, String defaultValue, String firstKey, String... moreKeys) {
        String[] keys = new String[moreKeys.length + 1];
        keys[0] = firstKey;
        System.arraycopy(moreKeys, 0, keys, 1, moreKeys.length);
        for (String key : keys) {
            JsonElement element = getElement(json, key);
            if (element != null) {
                return element.isJsonPrimitive() ? element.getAsString() : defaultValue;
            }
        }
        return defaultValue;
    }

    /** Same as {@link #getString(JsonElement, String, String)}. */
    public static String getStringWithDefault(JsonElement json, String path, String defaultValue) {
        return getString(json, path, defaultValue);
    }

    /** The string at the path, or "" when absent, so the result can be used without a null check. */
    public static String getOptString(JsonElement json, String path) {
        return getString(json, path, "");
    }

    /** The int at the path, or the default when absent or not a number. */
    public static int getInt(JsonElement json, String path, int defaultValue) {
        return getInt(json, defaultValue, path);
    }

    /** The int of the first present key, or the default. */
    public static int getInt(JsonElement json, int defaultValue, String... keys) {
        for (String key : keys) {
            JsonElement element = getElement(json, key);
            if (element != null) {
                try {
                    return element.isJsonPrimitive() ? element.getAsInt() : defaultValue;
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /** The long at the path, or 0 when absent or not a number. */
    public static long getLong(JsonElement json, String path) {
        JsonElement element = getElement(json, path);
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsLong() : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The boolean at the path ("true" or true), false when absent. */
    public static boolean getBoolean(JsonElement json, String path) {
        JsonElement element = getElement(json, path);
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }

    /** The object itself; throws NullPointerException when it is missing. */
    public static JsonObject validate(JsonObject json) {
        if (json == null) {
            throw new NullPointerException("JSON object is missing");
        }
        return json;
    }

    /** A JSON array of the values: numbers, booleans and strings as such, others by toString. */
    public static JsonArray toJsonArray(Iterable<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            if (value == null) {
                array.add(JsonNull.INSTANCE);
            } else if (value instanceof Number) {
                array.add(new JsonPrimitive((Number) value));
            } else if (value instanceof Boolean) {
                array.add(new JsonPrimitive((Boolean) value));
            } else {
                array.add(new JsonPrimitive(value.toString()));
            }
        }
        return array;
    }
}
