/*
 * Clips the frame and its children to a rounded rectangle whose radius is worked out each time the
 * outline is requested, from the stored radius, the mode flag and the view's current size. Both
 * setCornerRadius overloads reduce their enum to that one flag and ask for a new outline.
 */
package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A frame layout whose content is clipped to rounded corners. */
public class RoundedFrameLayout extends FrameLayout {
    private int radius;
    private boolean relative;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // In relative mode the radius is a percentage of the shorter side: a 200 by 100
                // view with radius 10 gets 100 * 10 / 100f = 10 px.
                float r = relative ? Math.min(width, height) * radius / 100f : radius;
                outline.setRoundRect(0, 0, width, height, r);
            }
        });
        // Without this the outline only shapes the shadow, and children would still draw past the
        // corners.
        setClipToOutline(true);
    }

    public void setCornerRadius(int radius, RoundedCorners.CornerMode mode) {
        setRadius(radius, mode == RoundedCorners.CornerMode.RELATIVE);
    }

    public void setCornerRadius(int radius, RoundedLayout.RadiusMode mode) {
        setRadius(radius, mode == RoundedLayout.RadiusMode.RELATIVE);
    }

    private void setRadius(int radius, boolean relative) {
        this.radius = radius;
        this.relative = relative;
        // Makes the provider run again, so a new radius shows without waiting for a size change.
        invalidateOutline();
    }
}
