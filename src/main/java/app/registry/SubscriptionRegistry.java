package app.registry;

import app.events.ServicePair;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Actions waiting for an event, queued per event class. An action registered while the user still
 * has to sign in waits for the next service change (ServicePair); whoever receives that event pops
 * and runs the queued actions.
 */
public final class SubscriptionRegistry {
    public final Map<Class<?>, ArrayDeque<Runnable>> pending = new HashMap<>();

    /** The flags of the shrunk default-argument constructor carry no state. */
    public SubscriptionRegistry(int flags) {
    }

    /** Queues the action to run on the next service change. */
    public final void register(Runnable action) {
        ArrayDeque<Runnable> queue = pending.get(ServicePair.class);
        if (queue == null) {
            queue = new ArrayDeque<>();
            pending.put(ServicePair.class, queue);
        }
        queue.add(action);
    }
}
