package app.homefeed;

import android.content.DialogInterface;

import app.overlay.OverlayPopup;

import util.DeviceUtils;

/**
 * Dismiss callback of a dialog. Kind 1 belongs to an OverlayPopup: once its dialog is gone, the
 * pending scheduled hide is dropped, as there is nothing left to hide. Other kinds do nothing.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.kind == 1) {
            OverlayPopup popup = (OverlayPopup) this.target;
            DeviceUtils.getHandler().removeCallbacks(popup.hideRunnable);
        }
    }
}
