/*
 * Static helpers for view geometry, navigation bar heights, screen size and cancelling tasks. Most
 * helpers read the shared app container, so it must exist before they are called.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.di.AppContainer;
import logging.Log2;
import app.task.Cancellable;
import app.util.DeviceUtils;
import com.evsanor.eldoradonewstimes.android.R;

public final class ViewUtils {
    public static Rect getRelativeRect(View view, ViewGroup viewGroup) {
        Rect rect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Offsets of each view up the parent chain are summed until the given group is reached; a
        // child at left 10 in a parent at left 20 inside the group yields left 30. If the group is
        // not an ancestor, the walk stops at the root.
        while (view != viewGroup && view != null) {
            rect.offset(view.getLeft(), view.getTop());
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return rect;
    }

    public static void cancelSafely(Cancellable cancellable) {
        if (cancellable == null) {
            return;
        }
        try {
            // -1 is passed as the cancel code; any exception is logged and swallowed so callers
            // continue.
            cancellable.cancel(-1);
        } catch (Exception e) {
            Log2.error(e);
        }
    }

    public static int getBottomNavHeight() {
        if (AppContainer.getExistingInstance().getUserSettings().navigationHidden) {
            return 0;
        }
        if (DeviceUtils.isCompactNavigation()) {
            // Compact navigation uses 44 dp plus 2 px; at density 2 that is 90 px.
            return ((int) (44 * DeviceUtils.density)) + 2;
        }
        // The normal bar height is the dimension resource plus 2 px plus 8 dp of extra spacing.
        return AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelSize(R.dimen.newspaper_view_navigation_bottom_height) + 2 + ((int) (8 * DeviceUtils.density));
    }

    public static int getTopNavHeight() {
        if (AppContainer.getExistingInstance().getUserSettings().navigationHidden) {
            return 0;
        }
        return AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.newspaper_view_navigation_top_height) + 2;
    }

    public static Pair<Integer, Integer> getScreenSize() {
        Display defaultDisplay = ((WindowManager) AppContainer.getExistingInstance().appContext.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        try {
            defaultDisplay.getSize(point);
        } catch (NoSuchMethodError e) {
            Log2.error(e);
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        return new Pair<>(point.x, point.y);
    }

    public static Rect getViewRect(View view, Activity activity) {
        Rect rect = new Rect();
        fillViewRect(view, rect, new Rect(0, 0, activity.getWindow().getDecorView().getWidth(), activity.getWindow().getDecorView().getHeight()));
        return rect;
    }

    public static void fillViewRect(View view, Rect rect, Rect rect2) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // This overwrites rect2 with the visible display frame, so whatever bounds the caller
        // passed in are replaced.
        view.getWindowVisibleDisplayFrame(rect2);
        // Coordinates are made relative to the visible frame; a view at screen y 300 with a frame
        // top of 60 gets top 240.
        int i2 = iArr[0] - rect2.left;
        rect.left = i2;
        rect.top = iArr[1] - rect2.top;
        rect.right = view.getWidth() + i2;
        int i3 = rect.top;
        rect.bottom = view.getHeight() + i3;
    }
}
