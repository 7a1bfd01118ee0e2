/*
 * A blank View with no drawing or behaviour of its own, usable as a layout placeholder.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class EmptyToolbar extends View {
    public EmptyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
