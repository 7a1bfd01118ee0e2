package theme;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/** Theme checks and theme attribute lookups for views that pick light or dark art. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** True when the context's configuration is in night (dark) mode. */
    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Same as {@link #isNightMode}. */
    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    /** True when the app shows its dark theme, which follows the night mode of the configuration. */
    public static boolean isDarkTheme(Context context) {
        return isNightMode(context);
    }

    /** Resolves a colour attribute of the context's theme (for example android.R.attr.textColorPrimary). */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return context.getResources().getColorStateList(value.resourceId, context.getTheme()).getDefaultColor();
        }
        return value.data;
    }
}
