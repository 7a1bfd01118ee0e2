package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** The account button of the tablet bar: like the others, with its icon cut to a circle. */
public class NavigationBarButtonProfile extends NavigationBarButton {
    public NavigationBarButtonProfile(Context context) {
        super(context, null);
        iconView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        iconView.setClipToOutline(true);
    }
}
