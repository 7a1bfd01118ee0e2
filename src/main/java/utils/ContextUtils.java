package utils;

import android.app.Activity;
import android.content.Context;

/** Context helpers for views. */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The activity a view's context belongs to, unwrapping context wrappers; null if there is none. */
    public static Activity getActivity(Context context) {
        return activities.ContextUtils.Companion.findActivity(context);
    }
}
