/*
 * Maps gestures on a view to fragment actions. A double tap requests the preview, a long press
 * dismisses, and a single tap or any touch starts the fragment's default issue download.
 */
package com.evsanor.dravino.android.ui;

import android.view.MotionEvent;

import gesture.GestureCallbacks;

public final class ViewGestureListener extends GestureCallbacks {
    public final PublicationOrderFragment fragment;

    public ViewGestureListener(PublicationOrderFragment publicationOrderFragment) {
        this.fragment = publicationOrderFragment;
    }

    @Override
    public final void onDoubleTap() {
        this.fragment.dispatchAction(NewOrderAction.ShowPreviewAction.INSTANCE);
    }

    @Override
    public final void onLongPress() {
        this.fragment.dispatchAction(NewOrderAction.DismissAction.INSTANCE);
    }

    @Override
    public final void onSingleTap() {
        // Single tap and touch make the same call except for the first argument, which is 2 here
        // and 0 in onTouch. Both calls pass false and 6.
        PublicationOrderFragment.downloadIssueDefaults$default(this.fragment, 2, false, 6);
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        PublicationOrderFragment.downloadIssueDefaults$default(this.fragment, 0, false, 6);
    }
}
