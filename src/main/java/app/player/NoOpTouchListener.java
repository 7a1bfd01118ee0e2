/*
 * Shared touch listener that consumes every touch event without acting on it, so the view's own
 * touch handling never sees these events.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
   public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      RadioFragment.Companion companion = RadioFragment.Companion;
      return true;
   }
}
