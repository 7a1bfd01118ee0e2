package handlers;

import android.view.View;

import com.evsanor.dravino.android.newspaperview.PageOverlay;

import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

/**
 * Maps a polling tick to whether the overlay's view needs a redraw: true while the view is still
 * alive and shown and the overlay has regions to draw. Holds the view only weakly.
 */
public final class PollFunction implements Function<Long, Boolean> {
    public final PageOverlay overlay;
    public final WeakReference<View> viewRef;

    public PollFunction(PageOverlay overlay, WeakReference<View> viewRef) {
        this.overlay = overlay;
        this.viewRef = viewRef;
    }

    @Override
    public Boolean apply(Long tick) {
        View view = viewRef.get();
        if (view == null || !view.isShown() || overlay.pageData == null) {
            return Boolean.FALSE;
        }
        return (overlay.hotspots != null && !overlay.hotspots.isEmpty()) || !overlay.extraItems.isEmpty();
    }
}
