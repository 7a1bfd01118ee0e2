package filters;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InvalidObjectException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A filter sent as a decoded payload: a JSON object whose members are the filter's values by
 * name, kept in the order received.
 */
public final class PayloadFilter {
    public final Map<String, String> values;

    public PayloadFilter(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /** The value of a filter member, or null when the payload has none. */
    public String get(String name) {
        return values.get(name);
    }

    /** Parses a decoded payload; InvalidObjectException when it is not a JSON object. */
    public static PayloadFilter fromPayload(String payload) throws InvalidObjectException {
        try {
            JSONObject json = new JSONObject(payload);
            Map<String, String> values = new LinkedHashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
            return new PayloadFilter(values);
        } catch (JSONException e) {
            InvalidObjectException error = new InvalidObjectException("Bad payload");
            error.initCause(e);
            throw error;
        }
    }
}
