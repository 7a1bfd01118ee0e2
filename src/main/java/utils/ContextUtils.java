package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Context helpers for views. */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The activity a view's context belongs to, unwrapping context wrappers; null if there is none. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
