/*
 * A single filter button built from XML attributes. The two-argument constructor reads a title and
 * an optional image resource from FilterButtonStyleable and inflates filter_button into this
 * FrameLayout. It then applies both values and fixes the root height at 48 density-scaled pixels.
 * The three-argument constructor only calls super.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import util.DeviceUtils;
import common.FilterButtonStyleable;

import com.evsanor.eldoradonewstimes.android.R;

public final class FilterButtonView extends FrameLayout {
    public FilterButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, FilterButtonStyleable.ATTRS, 0, 0);

        String title = null;
        Integer resource = null;
        try {
            // Index 1 holds the title and index 0 the image, by position in
            // FilterButtonStyleable.ATTRS. An absent attribute leaves its variable null.
            if (obtainStyledAttributes.hasValue(1)) {
                title = obtainStyledAttributes.getString(1);
            }
            if (obtainStyledAttributes.hasValue(0)) {
                resource = obtainStyledAttributes.getResourceId(0, -1);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws.
            obtainStyledAttributes.recycle();
        }

        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.filter_button, this);

        ((TextView) inflate.findViewById(R.id.title)).setText(title);

        // The image is skipped when the attribute is absent (null) or when getResourceId falls
        // back to -1.
        if (resource != null && resource != -1) {
            ((ImageView) inflate.findViewById(R.id.image)).setImageResource(resource);
        }

        // At density 2.0 the root becomes 96 px tall, and the int cast truncates any fractional
        // result.
        inflate.findViewById(R.id.filter_button_root)
                .getLayoutParams().height = (int) (48 * DeviceUtils.density);
    }

    public FilterButtonView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr
     ) {
        super(context, attrs, defStyleAttr);
    }
}
