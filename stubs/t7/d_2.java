package t7;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the R8-renamed Google Analytics v4 HitBuilders.ScreenViewBuilder (t7.d_2). Only the
 * members the app calls: c sets a custom dimension, a builds the hit.
 */
public class d_2 {
    private final Map<String, String> map = new HashMap<>();

    public d_2() {
        map.put("&t", "screenview");
    }

    public d_2 c(int index, String dimension) {
        map.put("&cd" + index, dimension);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(map);
    }
}
