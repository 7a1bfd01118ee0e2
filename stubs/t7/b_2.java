package t7;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the R8-renamed Google Analytics v4 HitBuilders.EventBuilder (t7.b_2). Only the
 * members the app calls: b sets a parameter, c sets a custom dimension, a builds the hit.
 */
public class b_2 {
    private final Map<String, String> map = new HashMap<>();

    public b_2() {
        map.put("&t", "event");
    }

    public b_2 b(String name, String value) {
        if (name != null) {
            map.put(name, value);
        }
        return this;
    }

    public b_2 c(int index, String dimension) {
        map.put("&cd" + index, dimension);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(map);
    }
}
