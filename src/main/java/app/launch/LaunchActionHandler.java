package app.launch;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Actions that wait for an attached activity (for example one asked for while the app started
 * without a screen). Each queued action runs once, on the first activity handed to handle().
 */
public final class LaunchActionHandler {
    public static final LaunchActionHandler INSTANCE = new LaunchActionHandler();

    private final List<Function1<? super Activity, ?>> pending = new ArrayList<>();

    private LaunchActionHandler() {
    }

    /** Queues an action for the next activity that handles launch actions. */
    public final synchronized void post(Function1<? super Activity, ?> action) {
        pending.add(action);
    }

    /**
     * Runs the given action (when not null) and then every queued one on the activity, and drops
     * them. source names the caller for the queued actions' benefit and may be null.
     */
    public final void handle(Activity activity, Function1<? super Activity, ?> action, String source) {
        List<Function1<? super Activity, ?>> actions;
        synchronized (this) {
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        if (action != null) {
            action.invoke(activity);
        }
        for (Function1<? super Activity, ?> queued : actions) {
            queued.invoke(activity);
        }
    }
}
