/*
 * Turns fling gestures into four optional swipe callbacks. The axis with the larger absolute
 * velocity decides the direction, and vertical flings are acted on only in fullscreen. Every fling
 * is reported as consumed, whether or not a callback ran.
 */
package app.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * When false, vertical flings invoke no callback but are still consumed.
     */
    public final boolean fullscreen;
    public final Function0<Unit> onSwipeLeft;
    public final Function0<Unit> onSwipeRight;
    public final Function0<Unit> onSwipeUp;
    public final Function0<Unit> onSwipeDown;

    public PlayerGestureListener(boolean fullscreen, Function0<Unit> onSwipeLeft, Function0<Unit> onSwipeRight, Function0<Unit> onSwipeUp, Function0<Unit> onSwipeDown) {
        this.fullscreen = fullscreen;
        this.onSwipeLeft = onSwipeLeft;
        this.onSwipeRight = onSwipeRight;
        this.onSwipeUp = onSwipeUp;
        this.onSwipeDown = onSwipeDown;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // A tie between the two speeds counts as vertical. For example, vx = -800 and vy = 300
        // gives a left swipe, while vx = 400 and vy = 400 goes to the vertical branch.
        if (Math.abs(f) > Math.abs(f2)) {
            // Because the absolute x speed is strictly larger here, vx is never zero; a negative
            // value means a leftward fling.
            if (f < 0.0f) {
                Function0<Unit> completion = this.onSwipeLeft;
                if (completion != null) {
                    completion.invoke();
                }
            } else {
                Function0<Unit> completion2 = this.onSwipeRight;
                if (completion2 != null) {
                    completion2.invoke();
                }
            }
        } else if (this.fullscreen) {
            // Positive y velocity calls onSwipeDown, and zero or negative calls onSwipeUp.
            if (f2 > 0.0f) {
                Function0<Unit> completion3 = this.onSwipeDown;
                if (completion3 == null) {
                    // Returning true even without a callback keeps the gesture marked as handled.
                    return true;
                }
                completion3.invoke();
            } else {
                Function0<Unit> completion4 = this.onSwipeUp;
                if (completion4 == null) {
                    return true;
                }
                completion4.invoke();
            }
        }
        return true;
    }
}
