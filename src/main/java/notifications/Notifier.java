package notifications;

import java.util.Map;

import np.ProfileEvent;

/**
 * An event channel whose subscribers are ordered by priority; same as {@link ProfileEvent}.
 */
public class Notifier extends ProfileEvent {
    /** Same as {@link #getPriorities()}. */
    public Map<Object, Integer> priorities() {
        return getPriorities();
    }
}
