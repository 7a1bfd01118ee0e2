package com.evsanor.dravino.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.ui.TouchEventListener;

/**
 * A frame layout that shows every touch to a listener before its children get it. The touch is
 * not consumed: the children still receive it.
 */
public class FrameLayoutInterceptingTouches extends FrameLayout {
    private TouchEventListener interceptTouchListener;

    public FrameLayoutInterceptingTouches(Context context) {
        this(context, null);
    }

    public FrameLayoutInterceptingTouches(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchListener(TouchEventListener listener) {
        this.interceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptTouchListener != null) {
            interceptTouchListener.handleTouch(event);
        }
        return super.onInterceptTouchEvent(event);
    }
}
