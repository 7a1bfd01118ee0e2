/*
 * Wraps an Android Context in a final field for code that needs one.
 */
package app.access;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
