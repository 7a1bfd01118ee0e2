/*
 * Layout transition listener that waits until a container's transition has finished running. It
 * then unregisters itself from that transition and sets the container's layout transition to null,
 * so later layout changes there are not animated.
 */
package app.mylibrary;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionCleanupListener implements LayoutTransition.TransitionListener {
    public final ViewGroup container;

    public TransitionCleanupListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // android.animation.LayoutTransition.TransitionListener
    public final void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        // endTransition can fire once per animated change, and isRunning holds cleanup back until
        // the last one ends.
        if (layoutTransition != null && !layoutTransition.isRunning()) {
            LayoutTransition layoutTransition2 = this.container.getLayoutTransition();
            // The transition is cleared even when the container no longer has one; the removal is
            // only skipped when there is nothing to remove it from.
            if (layoutTransition2 != null) {
                layoutTransition2.removeTransitionListener(this);
            }
            this.container.setLayoutTransition(null);
        }
    }

    @Override // android.animation.LayoutTransition.TransitionListener
    public final void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
    }
}
