package com.evsanor.dravino.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder laid over a page area while its logo image loads. Its tag holds the logo's index;
 * the page view loads the logo into it again when the page's files arrive.
 */
public class LogoLoaderLayout extends FrameLayout {
    public LogoLoaderLayout(Context context) {
        super(context);
    }

    public LogoLoaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
