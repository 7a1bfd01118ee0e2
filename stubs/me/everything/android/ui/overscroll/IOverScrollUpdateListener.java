// Stand-in for me.everything:overscroll-decor-android (not served by any registry here).
package me.everything.android.ui.overscroll;

/** Told of each new over-scroll offset (the view's translation) in the given state. */
public interface IOverScrollUpdateListener {
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
