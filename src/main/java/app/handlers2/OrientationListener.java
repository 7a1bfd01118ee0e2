/*
 * Watches device orientation and, only while flow fragments are open, refreshes the NewspaperView
 * layout when the display rotation differs from the last one recorded.
 */
package app.handlers2;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.evsanor.dravino.android.NewspaperView;

public final class OrientationListener extends OrientationEventListener {

    public final NewspaperView view;

    @Override
    public final void onOrientationChanged(int orientation) {
        WindowManager wm = (WindowManager) view.getSystemService(Context.WINDOW_SERVICE);
        // Only the display rotation is compared, not the sensor angle passed in, so tilts that
        // leave the display unrotated do nothing.
        int rotation = wm.getDefaultDisplay().getOrientation();
        if (view.flowRouter != null && view.flowRouter.hasFragments()) {
            if (rotation != view.startOrientation) {
                // Storing the new rotation before refreshing makes each rotation change refresh
                // once.
                view.startOrientation = rotation;
                NewspaperView.refreshLayoutState(view);
            }
        }
    }

    public OrientationListener(NewspaperView view, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.view = view;
    }
}
