/*
 * Layout transition listener that cleans up after a container's animation. Once a transition ends
 * and the container's LayoutTransition is no longer running, it unregisters itself and removes
 * that transition, so later changes to the container happen without animation.
 */
package app.mylibrary;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ContainerTransitionCleaner implements LayoutTransition.TransitionListener {
    public final ViewGroup container;

    public ContainerTransitionCleaner(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // android.animation.LayoutTransition.TransitionListener
    public final void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        // endTransition can fire once per animated child. The isRunning check waits for the last
        // one, and a container whose transition is already gone is skipped.
        if (layoutTransition != null && !layoutTransition.isRunning() && this.container.getLayoutTransition() != null) {
            // The listener is removed before the transition is nulled; afterwards
            // getLayoutTransition returns null and the listener could no longer be reached.
            this.container.getLayoutTransition().removeTransitionListener(this);
            this.container.setLayoutTransition(null);
        }
    }

    @Override // android.animation.LayoutTransition.TransitionListener
    public final void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
    }
}
