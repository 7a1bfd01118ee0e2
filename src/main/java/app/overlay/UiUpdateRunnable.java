package app.overlay;

import com.evsanor.dravino.android.NewspaperView;

/**
 * Runnable of the app (an R8 lambda group); kind picks the action. Kind 2: the reader refreshes its download progress bar. Kind 3: an overlay popup's scheduled
 * hide dismisses its dialog.
 */
public final class UiUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                NewspaperView newspaperView = (NewspaperView) this.target;
                newspaperView.updateProgress();
                return;
            }
            default: {
                OverlayPopup popup = (OverlayPopup) this.target;
                if (popup.dialog != null && popup.dialog.isShowing()) {
                    popup.dialog.dismiss();
                }
                return;
            }
        }
    }
}
