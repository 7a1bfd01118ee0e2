/*
 * Keeps a translucent full-screen dialog in step with messages that subclasses supply. Each update
 * cancels any pending hide and refills the shared messages list through collectMessages. It then
 * binds a non-empty list into the content view through bindMessages. Finally it dismisses the
 * dialog if the activity can't display it, and otherwise shows, keeps or dismisses it depending on
 * whether messages exist.
 */
package app.overlay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import util.DeviceUtils;


import app.flow.listeners.ControlClickListener;

import app.handlers2.ParseState;

import app.homefeed.DismissListener;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayPopup {
    /**
     * Cleared and refilled by each update rather than replaced.
     */
    public final ArrayList messages = new ArrayList();
    public final UiUpdateRunnable hideRunnable = new UiUpdateRunnable(this, 3);
    public final Activity activity;
    public Dialog dialog;
    public View contentView;

    public abstract void bindMessages(View view, List<String> list);

    public abstract void collectMessages(List<String> list);

    public OverlayPopup(Activity activity, View contentView) {
        this.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.contentView = contentView;
        this.dialog.setContentView(contentView);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOwnerActivity(activity);
        this.dialog.getWindow().clearFlags(1024);
        this.contentView.setOnClickListener(new ControlClickListener(this, 4));
    }

    /**
     * False once the activity is finishing; a ParseState activity decides through canShowOverlay,
     * and any other activity allows display.
     */
    public boolean canDisplay() {
        if (this.activity.isFinishing()) {
            return false;
        }
        if (this.activity instanceof ParseState) {
            return ((ParseState) this.activity).canShowOverlay();
        }
        return true;
    }

    public final void update(long timeout) {
        // Cancels a hide posted by an earlier update, so only the latest timeout applies.
        DeviceUtils.getHandler().removeCallbacks(this.hideRunnable);
        if (!this.activity.isFinishing()) {
            this.messages.clear();
            collectMessages(this.messages);
            if (!this.messages.isEmpty()) {
                bindMessages(this.contentView, this.messages);
                this.contentView.requestLayout();
            }
            if (!canDisplay()) {
                // The dismiss listener is removed first, so this forced dismissal doesn't reach
                // DismissListener.
                this.dialog.setOnDismissListener(null);
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            }
            this.dialog.setOnDismissListener(new DismissListener(this, 1));
            if (timeout > 0) {
                DeviceUtils.getHandler().postDelayed(this.hideRunnable, timeout);
            }
            if (!this.messages.isEmpty()) {
                // A hidden dialog is shown only when timeout is zero; a positive timeout leaves it
                // hidden.
                if (!this.dialog.isShowing() && timeout == 0) {
                    this.dialog.show();
                }
            } else if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}
