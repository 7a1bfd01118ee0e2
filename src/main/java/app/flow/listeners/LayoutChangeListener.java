/*
 * Keeps the flow layout manager's size in step with the view: after a layout change, it passes the
 * view's new width and height to computeSize with the fragment's context.
 */
package app.flow.listeners;

import android.view.View;

import com.evsanor.dravino.android.flow.base.FlowRouterFragment;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final FlowRouterFragment owner;

    public LayoutChangeListener(FlowRouterFragment flowRouterFragment) {
        this.owner = flowRouterFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        FlowRouterFragment flowRouterFragment = this.owner;
        int i9 = FlowRouterFragment.fragmentIndex;
        // Only recompute when the size changed and is positive
        if ((i2 - i4 == i6 - i8 && i - i3 == i5 - i7) || i3 - i <= 0 || i4 - i2 <= 0) {
            return;
        }
        flowRouterFragment.getFlowViewModel().layoutManager.computeSize(flowRouterFragment.getContext(), i3 - i, i4 - i2);
    }
}
