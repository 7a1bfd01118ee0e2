package order;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import util.DeviceUtils;

/**
 * The order screen's tooltip: a popup holding the given content view, shown over the fragment's
 * view. showDelayed posts showRunnable on the main thread; it shows the popup only while the
 * fragment is added and its view is attached.
 */
public final class OrderTooltipPopup {
    public final PopupWindow popupWindow;
    public final Runnable showRunnable;
    private final Activity activity;
    private final Fragment fragment;

    public OrderTooltipPopup(Activity activity, Fragment fragment, View contentView) {
        this.activity = activity;
        this.fragment = fragment;
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        this.popupWindow.setOutsideTouchable(true);
        // Touching the tooltip itself dismisses it.
        contentView.setOnClickListener(v -> popupWindow.dismiss());
        this.showRunnable = this::show;
    }

    /** Shows the popup after delayMillis, replacing a show that is still pending. */
    public void showDelayed(long delayMillis) {
        DeviceUtils.getHandler().removeCallbacks(showRunnable);
        DeviceUtils.getHandler().postDelayed(showRunnable, delayMillis);
    }

    private void show() {
        if (activity == null || activity.isFinishing() || !fragment.isAdded()) {
            return;
        }
        View anchor = fragment.getView();
        if (anchor == null || anchor.getWindowToken() == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
