package events;

import java.util.Map;

/** Builds an analytics event from a profile's event pattern. */
public final class EventBuilder {
    private EventBuilder() {
    }

    /**
     * The pattern with each placeholder key of params, such as {cid}, replaced by its value; a
     * null value counts as "". Placeholders without a value stay as they are.
     */
    public static String build(String pattern, Map<String, String> params) {
        String result = pattern;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            result = result.replace(entry.getKey(), value != null ? value : "");
        }
        return result;
    }
}
