package routing;

import android.app.Activity;
import android.content.Context;

import com.evsanor.dravino.android.core.RouterFragment;

import navigation.PageController;

/**
 * Finds, from a view's context, the activity that hosts the screens and its main router.
 */
public final class RouterHelper {
    private RouterHelper() {
    }

    /** The activity behind the context, or null when the context belongs to none. */
    public static Activity getRouter(Context context) {
        return context != null ? PageController.findActivity(context) : null;
    }

    /** The main router of the activity behind the context; null without one. */
    public static RouterFragment getMainRouter(Context context) {
        Activity activity = getRouter(context);
        return activity != null ? PageController.mainRouter(activity) : null;
    }
}
