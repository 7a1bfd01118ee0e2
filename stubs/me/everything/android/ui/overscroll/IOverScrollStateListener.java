// Stand-in for me.everything:overscroll-decor-android (not served by any registry here).
package me.everything.android.ui.overscroll;

/** Told when the over-scroll state changes (idle 0, dragging at start 1 or end 2, bouncing back 3). */
public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
