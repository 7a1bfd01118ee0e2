/*
 * Touch listener that passes every touch event to a GestureDetector.
 */
package app.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
   public final GestureDetector gestureDetector;

   public GestureTouchListener(GestureDetector gestureDetector) {
      this.gestureDetector = gestureDetector;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      GestureDetector detector = this.gestureDetector;
      RadioFragment.Companion companion = RadioFragment.Companion;
      detector.onTouchEvent(event);
      // Returning true whatever the detector did marks the event as consumed, so the view's own
      // touch handling does not run.
      return true;
   }
}
