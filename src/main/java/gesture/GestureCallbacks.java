/*
 * Sends every touch on a view to a GestureDetector, created lazily from the first touched view's
 * context, and maps its callbacks onto the abstract hooks. For each event, the raw onTouch hook
 * runs before detection.
 */
package gesture;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns the touches of a view into single taps, double taps and long presses.
 * Every touch is also shown raw to onTouch first. Set it with View.setOnTouchListener.
 */
public abstract class GestureCallbacks implements View.OnTouchListener {
    private GestureDetector detector;

    public abstract void onSingleTap();

    public abstract void onDoubleTap();

    public abstract void onLongPress();

    public abstract void onTouch(MotionEvent motionEvent);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming ACTION_DOWN makes onTouch return true for it, so the view keeps
                    // receiving the rest of the sequence that taps and long presses are detected
                    // from.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onSingleTap();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // The call is qualified because the anonymous listener's own onDoubleTap would
                    // otherwise call itself.
                    GestureCallbacks.this.onDoubleTap();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    GestureCallbacks.this.onLongPress();
                }
            });
        }
        onTouch(event);
        // The view consumes the event exactly when the detector reports it as handled.
        return detector.onTouchEvent(event);
    }
}
