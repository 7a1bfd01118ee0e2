/*
 * Opens the calendar's picker popup, but only when the listener was built with showPopup true. It
 * sizes a SafePopupWindow from the screen density and the anchor width, then reuses or prepares
 * the CalendarView's popupContent. On tablets the popup is shown next to the anchor; on other
 * devices it is centered in the activity window. The popup is then stored on the CalendarView, and
 * a refresh is posted to run after this click.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.CalendarView;

import activities.ContextUtils;
import androidx.core.content.ContextCompat;
import util.DeviceUtils;

public final class CalendarPopupClickListener implements View.OnClickListener {
    public final CalendarView calendarView;
    public final boolean showPopup;

    public CalendarPopupClickListener(boolean showPopup, CalendarView calendarView) {
        this.showPopup = showPopup;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(View v) {
        boolean z = this.showPopup;
        CalendarView calendarView = this.calendarView;
        if (z) {
            SafePopupWindow safePopupWindow = new SafePopupWindow(calendarView.getContext());
            Rect rect = new Rect();
            safePopupWindow.getBackground().getPadding(rect);
            // The base width is eight cells of 44dp; e.g. at density 2.0 that is 88 * 8 = 704px.
            int width = (int) (DeviceUtils.density * 44.0f) * 8;
            View view = calendarView.anchor;
            int anchorWidth = view != null ? view.getWidth() : 0;
            // The popup is widened to at least the anchor width plus the background's left and
            // right padding.
            int i4 = rect.left + rect.right + anchorWidth;
            if (width < i4) {
                width = i4;
            }
            // On tablets the popup is limited to half of the screen width
            int maxWidth = (int) (DeviceUtils.getScreenWidth(calendarView.getContext()) * 0.5);
            // e.g. on a 1200px-wide tablet a 704px width drops to 600, while phones keep 704.
            safePopupWindow.setWidth(DeviceUtils.isTablet() && width > maxWidth ? maxWidth : width);
            safePopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(calendarView.getContext(), R.drawable.drawable_pop_up_bg));
            // -2 is WRAP_CONTENT, so the height follows the content.
            safePopupWindow.setHeight(-2);

            if (calendarView.popupContent == null) {
                calendarView.prepareContent();
            } else {
                // Reused content is first detached from its old parent, because a view can have
                // only one parent when it is set into the new popup.
                if (calendarView.popupContent.getParent() != null) {
                    ViewParent viewParent = calendarView.popupContent.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(calendarView.popupContent);
                    }
                }
            }
            safePopupWindow.setContentView(calendarView.popupContent);
            safePopupWindow.setOutsideTouchable(true);
            safePopupWindow.setTouchable(true);
            safePopupWindow.setFocusable(true);
            View view3 = calendarView.popupContent;
            if (view3 != null) {
                // Measured with unspecified specs (0), so its natural height is known before
                // choosing where to show it.
                view3.measure(0, 0);
            }

            Activity activity = ContextUtils.Companion.findActivity(calendarView.getContext());
            // Without an activity the popup is never shown, but it is still stored on the calendar
            // below.
            if (activity != null) {
                if (DeviceUtils.isTablet()) {
                    Rect rect2 = new Rect();
                    // Computes the anchor's rectangle within the decor view's bounds; only its
                    // bottom edge is used below.
                    ViewUtils.fillViewRect(calendarView.anchor, rect2, new Rect(0, 0, activity.getWindow().getDecorView().getWidth(), activity.getWindow().getDecorView().getHeight()));
                    int height = rect2.bottom;
                    int measuredHeight = calendarView.popupContent != null ? calendarView.popupContent.getMeasuredHeight() : 0;
                    TextView textView = calendarView.anchor;
                    // When the anchor's bottom leaves room for the content height, the popup is
                    // raised by its own height so its bottom lines up with the anchor's bottom;
                    // e.g. bottom 800 and content 500 give a y offset of -500.
                    if (height - measuredHeight >= 0) {
                        safePopupWindow.showAsDropDown(textView, -rect.left, -measuredHeight);
                    } else {
                        // Otherwise the popup is raised by the anchor's height plus the top
                        // padding, so it starts at the anchor's top edge.
                        safePopupWindow.showAsDropDown(textView, -rect.left, -((textView != null ? textView.getMeasuredHeight() : 0) + rect.top));
                    }
                } else {
                    // 17 is Gravity.CENTER, which centers the popup in the activity window.
                    safePopupWindow.showAtLocation(activity.getWindow().getDecorView(), 17, 0, 0);
                }
            }
            calendarView.popup = safePopupWindow;
            // Once shown, the calendar redraws its table.
            calendarView.post(calendarView::refresh);
        }
    }
}
