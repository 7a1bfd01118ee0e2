package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the service selection header in the publication details grid. Grid decorations
 * recognise it by class and leave it without cell spacing.
 */
public final class ServiceSelectionFrameLayout extends FrameLayout {
    public ServiceSelectionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
