/*
 * Reads string and integer resources through a stored Context; getString and getInteger delegate
 * to getString2 and getInteger2.
 */
package app.access;

import android.content.Context;

public final class ResourceProvider {
    public final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    public final String getString2(int id) {
        // Context.getString throws Resources.NotFoundException for an unknown id; the Kotlin check
        // then asserts the result is not null.
        String string = this.context.getString(id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public final int getInteger2(int id) {
        return this.context.getResources().getInteger(id);
    }

    /** The string resource id, as getString2. */
    public final String getString(int id) {
        return getString2(id);
    }

    /** The integer resource id, as getInteger2. */
    public final int getInteger(int id) {
        return getInteger2(id);
    }
}
