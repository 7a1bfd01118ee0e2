package com.evsanor.dravino.android.newspaperview;

import android.view.View;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Redraws the overlay's view when a polling tick says so. Holds the view only weakly.
 */
public final class PollResultConsumer implements Consumer<Boolean> {
    public final PageOverlay overlay;
    public final WeakReference<View> viewRef;

    public PollResultConsumer(PageOverlay overlay, WeakReference<View> viewRef) {
        this.overlay = overlay;
        this.viewRef = viewRef;
    }

    @Override
    public void accept(Boolean redraw) {
        View view = viewRef.get();
        if (view != null && Boolean.TRUE.equals(redraw)) {
            view.postInvalidate();
        }
    }
}
