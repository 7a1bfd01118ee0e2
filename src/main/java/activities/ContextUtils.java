/*
 * Walks from a context down its chain of wrapped base contexts until it reaches an activity,
 * through the single static Companion instance.
 */
package activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Context helpers. */
public final class ContextUtils {
    public static final Companion Companion = new Companion();

    private ContextUtils() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The activity a context belongs to, unwrapping context wrappers; null if there is none. */
        public Activity findActivity(Context context) {
            while (context != null) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                // A context that is neither an activity nor a wrapper has nothing left to unwrap.
                if (!(context instanceof ContextWrapper)) {
                    return null;
                }
                Context base = ((ContextWrapper) context).getBaseContext();
                // A wrapper whose base is itself would loop forever, so the walk stops there with
                // null.
                if (base == context) {
                    return null;
                }
                context = base;
            }
            return null;
        }
    }
}
