package popup;

import android.content.res.Resources;

/**
 * Heights of the system's status bar (top) and navigation bar (bottom), in pixels; 0 where the
 * system defines none.
 */
public final class SystemBars {
    private SystemBars() {
    }

    public static int getTopInset() {
        return dimension("status_bar_height");
    }

    public static int getBottomInset() {
        return dimension("navigation_bar_height");
    }

    private static int dimension(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
