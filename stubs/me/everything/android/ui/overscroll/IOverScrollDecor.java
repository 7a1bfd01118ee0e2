// Stand-in for me.everything:overscroll-decor-android (not served by any registry here): the
// members the app calls. In the shrunk build this library appears as the package wu.
package me.everything.android.ui.overscroll;

/** An over-scroll effect attached to a view. */
public interface IOverScrollDecor {
    void setOverScrollStateListener(IOverScrollStateListener listener);

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
