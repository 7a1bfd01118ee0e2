// Stand-in for me.everything:overscroll-decor-android (not served by any registry here).
package me.everything.android.ui.overscroll.adapters;

import android.view.View;

/** Tells the decorator which view it works on and whether that view is scrolled to an end. */
public interface IOverScrollDecoratorAdapter {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
