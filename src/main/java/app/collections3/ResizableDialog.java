/*
 * Dialog base class that sizes its window from the screen and sizes it again after layout changes:
 * setContentView attaches a DialogLayoutListener, which calls resize and tracks orientation.
 */
package app.collections3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import device.DeviceUtils;

public class ResizableDialog extends Dialog {

    public static final int minSize = (int) (600 * DeviceUtils.scale);

    public int orientation = -1;

    public ResizableDialog(Context context) {
        super(context);
    }

    public void resize() {
        Point screenSize = DeviceUtils.getScreenSize(getContext());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());

        // Large screens use 70% of each dimension, never less than minSize; e.g. at scale 2
        // (minSize 1200) a 1600x2560 screen gets 1200x1792. Other screens get 90% with no floor.
        int h = (int) (0.7 * screenSize.y);
        h = h < minSize ? minSize : h;

        int w = (int) (0.7 * screenSize.x);
        w = w < minSize ? minSize : w;

        params.width = !DeviceUtils.isLargeScreen() ? (int) (screenSize.x * 0.9) : w;
        params.height = !DeviceUtils.isLargeScreen() ? (int) (screenSize.y * 0.9) : h;

        getWindow().setAttributes(params);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        view.addOnLayoutChangeListener(new DialogLayoutListener(this));
    }
}
