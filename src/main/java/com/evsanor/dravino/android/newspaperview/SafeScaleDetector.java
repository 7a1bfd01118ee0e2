/*
 * Lets pinch gestures pass through the platform scale detector, but logs an
 * IllegalArgumentException thrown during touch handling and reports the event as not consumed
 * instead of letting it propagate.
 */
package com.evsanor.dravino.android.newspaperview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import logging.ErrorLogger;

public final class SafeScaleDetector extends ScaleGestureDetector {
    @Override // android.view.ScaleGestureDetector
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    public SafeScaleDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }
}
