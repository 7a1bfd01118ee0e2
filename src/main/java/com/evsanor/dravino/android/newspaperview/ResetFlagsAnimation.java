/*
 * Chain animation that clears the render view's four edge-reached flags after each frame's
 * inherited transformation, so none of them stays set while the chain moves.
 */
package com.evsanor.dravino.android.newspaperview;

import android.view.animation.Transformation;

public final class ResetFlagsAnimation extends BaseRenderView.ChainAnimation {

    public final BaseRenderView renderView;

    public ResetFlagsAnimation(BaseRenderView renderView, float startChainLeft, float startChainOffsetTop) {
        // ChainAnimation is an inner class of BaseRenderView, so its constructor is called on the
        // given render view instance.
        renderView.super(startChainLeft, startChainOffsetTop);
        this.renderView = renderView;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        renderView.topEdgeReached = false;
        renderView.rightEdgeReached = false;
        renderView.bottomEdgeReached = false;
        renderView.leftEdgeReached = false;
    }
}
