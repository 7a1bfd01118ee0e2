package util;

import android.content.Context;
import android.util.TypedValue;

/** Converts dimensions to pixels with the display metrics of a context. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** dp density-independent pixels in pixels, e.g. 4 dp is 8 px at density 2. */
    public static float dp(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
