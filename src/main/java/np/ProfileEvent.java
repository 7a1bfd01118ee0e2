package np;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event channel of the navigator: it keeps the priority of each subscriber (keyed by the
 * subscriber object), so that subscribers can be ordered before delivery. A subscriber without
 * an entry has no priority (null).
 */
public class ProfileEvent {
    private final Map<Object, Integer> priorities = new LinkedHashMap<>();

    /** The live, mutable map of subscriber priorities. */
    public Map<Object, Integer> getPriorities() {
        return priorities;
    }
}
