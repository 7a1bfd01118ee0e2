/*
 * One-shot layout callback that waits for the gallery's first layout to learn the pager's width,
 * then hands the fragment's current image list, with its size, to a new pager adapter.
 */
package app.handlers2;

import android.view.ViewTreeObserver;

import gallerybinding.ImageGalleryBinding;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageGalleryBinding binding;
    public final com.evsanor.dravino.android.ImageGalleryFragment activity;

    public LayoutListener(ImageGalleryBinding binding, com.evsanor.dravino.android.ImageGalleryFragment activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed at once, so the width capture and adapter setup run for one layout pass only.
        this.binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        com.evsanor.dravino.android.ImageGalleryFragment act = this.activity;
        act.pagerWidth = this.binding.imagePager.getWidth();
        ArrayList value = (ArrayList) act.images.getValue();
        // If the image list has no value yet, only the width is recorded and no adapter is set.
        if (value != null) {
            act.imageCount = value.size();
            act.getBinding().imagePager.setAdapter(act.new ImagePagerAdapter(value));
        }
    }
}
