/*
 * Clips an image view to an oval fitted to its current width and height, so a non-square view
 * shows an ellipse; the image is center-cropped to fill it.
 */
package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view masked to a circle, for avatars. */
public class BezelImageView extends AppCompatImageView {
    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow; clipping to it is what hides the
        // corners.
        setClipToOutline(true);
    }
}
