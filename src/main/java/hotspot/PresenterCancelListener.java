/*
 * When the dialog this listener is attached to is cancelled, it runs the hotspot manager's pending
 * action.
 */
package hotspot;

import android.content.DialogInterface;

public final class PresenterCancelListener implements DialogInterface.OnCancelListener {
    public final HotspotManager hotspotManager;

    public PresenterCancelListener(HotspotManager hotspotManager) {
        this.hotspotManager = hotspotManager;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.hotspotManager.runPendingAction();
    }
}
