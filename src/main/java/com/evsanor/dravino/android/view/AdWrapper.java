package com.evsanor.dravino.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Host of an advertisement banner in a feed row: the banner view is added to it when the row is
 * bound, and removed when the row is recycled.
 */
public class AdWrapper extends FrameLayout {
    public AdWrapper(Context context) {
        this(context, null, 0);
    }

    public AdWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The form Kotlin callers with default arguments compile to: bits of mask mark the arguments
     * left at their defaults (2: attrs, 4: defStyleAttr).
     */
    public AdWrapper(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
