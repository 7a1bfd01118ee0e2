/*
 * Layout-change listener that calls the owner's resize when the host activity's orientation or the
 * view's width or height changes, then records the new orientation.
 */
package app.collections3;

import android.content.Context;
import android.view.View;

import navigation.PageController;

public final class DialogLayoutListener implements View.OnLayoutChangeListener {

    public final ResizableDialog owner;

    public DialogLayoutListener(ResizableDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Stays 0 when no activity is found; because owner.orientation starts at -1, the first
        // layout always triggers resize.
        int newOrientation = 0;
        Context activity = PageController.findActivity(owner.getContext());
        if (activity != null) {
            newOrientation = activity.getResources().getConfiguration().orientation;
        }
        if (owner.orientation != newOrientation || top - bottom != oldTop - oldBottom || left - right != oldLeft - oldRight) {
            owner.resize();
            owner.orientation = newOrientation;
        }
    }
}
