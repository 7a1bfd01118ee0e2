package theme;

import android.content.Context;
import android.util.TypedValue;

/** Colours the current theme defines through attributes. */
public final class ThemeColors {
    private ThemeColors() {
    }

    /**
     * The colour the context's theme gives the attribute (a colour value or a colour resource);
     * 0 (transparent) when the theme does not set it.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        return value.data;
    }
}
