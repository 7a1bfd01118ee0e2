/*
 * Wraps a PopupWindow's scroll listener so the inner listener runs only while the popup holds an
 * anchor. The anchor's weak reference is read by reflection through SafePopupWindow.anchorField.
 * Errors from that read or from the inner listener are caught, and they are logged only when the
 * app's debuggable flag (mask 2) is set.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import app.di.AppContainer;
import logging.Log2;

import java.lang.ref.WeakReference;

public final class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final PopupWindow popupWindow;
    public final ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    public final void onScrollChanged() {
        PopupWindow popupWindow = this.popupWindow;
        try {
            WeakReference weakReference = (WeakReference) SafePopupWindow.anchorField.get(popupWindow);
            // A null or cleared weak reference means there is no anchor, so this scroll event is
            // ignored.
            if (!(weakReference == null || weakReference.get() == null)) {
                this.scrollListener.onScrollChanged();
            }
        } catch (Throwable th) {
            // Only reported in debuggable builds
            if ((AppContainer.getExistingInstance().appContext.getApplicationInfo().flags & 2) != 0) {
                Log2.error(th);
            }
        }
    }

    public PopupScrollListener(PopupWindow popupWindow, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        this.popupWindow = popupWindow;
        this.scrollListener = onScrollChangedListener;
    }
}
