package app.permissions;

import android.content.Context;

/**
 * Holds the application context that runtime permission checks are made against, so that a check
 * still works once the screen that asked for it is gone.
 */
public final class PermissionHelper {
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }
}
