package app.theme;

import android.content.Context;
import android.content.res.Configuration;

/** Theme checks for views that pick light or dark art. */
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
}
