/*
 * Callback that receives a raw MotionEvent to handle.
 */
package app.ui;

import android.view.MotionEvent;

public interface TouchEventListener {
    void handleTouch(MotionEvent motionEvent);
}
