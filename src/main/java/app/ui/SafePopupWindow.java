/*
 * PopupWindow subclass that looks up two private platform fields by reflection once, when the
 * class loads: the anchor and the scroll listener. Each new popup uses them to swap its scroll
 * listener for a PopupScrollListener wrapper. Popups also get an overlay-colored background, and
 * any error thrown while dismissing is caught and logged.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.evsanor.eldoradonewstimes.android.R;

import java.lang.reflect.Field;

import androidx.core.content.ContextCompat;
import logging.Log2;

public class SafePopupWindow extends PopupWindow {
    /**
     * Accessible handle to PopupWindow's mAnchor, or null if the lookup failed;
     * PopupScrollListener reads it as well.
     */
    public static Field anchorField;
    /**
     * Accessible handle to PopupWindow's mOnScrollChangedListener, or null if the lookup failed.
     */
    public static Field scrollListenerField;

    /**
     * Replaces the popup's scroll listener with one that only runs while the anchor is still set.
     */
    public static void installScrollWorkaround(PopupWindow popupWindow) {
        Field field;
        try {
            // If either field was not found, the popup keeps its own listener unchanged.
            if (!(anchorField == null || (field = scrollListenerField) == null)) {
                ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = (ViewTreeObserver.OnScrollChangedListener) field.get(popupWindow);
                // The current listener is read first and wrapped, so the wrapper can still call
                // it.
                scrollListenerField.set(popupWindow,     new PopupScrollListener(popupWindow, onScrollChangedListener));
            }
        } catch (Throwable th) {
            Log2.Logger logger = Log2.logger;
            logger.tag("PopupWindowEx");
            logger.error(th, "Exception while installing workaround OnScrollChangedListener");
        }
    }

    public SafePopupWindow(Context context) {
        super(context);
        int overlayColor = ContextCompat.getColor(context, R.color.colorOverlays);
        setBackgroundDrawable(new ColorDrawable(overlayColor));

        installScrollWorkaround(this);
    }

    @Override
    public final void dismiss() {
        // Any Throwable from the platform dismiss is logged here and is not passed to the caller.
        try {
            super.dismiss();
        } catch (Throwable th) {
            Log2.error(th);
        }
    }

    static {
        try {
            try {
                // Each lookup has its own try block, so if one field is missing the other can
                // still be set; a missing field leaves its static null.
                Field declaredField = PopupWindow.class.getDeclaredField("mAnchor");
                anchorField = declaredField;
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                }
            } catch (Exception e) {
                Log2.error(e);
            }
            try {
                Field declaredField2 = PopupWindow.class.getDeclaredField("mOnScrollChangedListener");
                scrollListenerField = declaredField2;
                if (declaredField2 != null) {
                    declaredField2.setAccessible(true);
                }
            } catch (Exception e2) {
                Log2.error(e2);
            }
        } catch (Throwable th) {
            Log2.error(th);
        }
    }
}
