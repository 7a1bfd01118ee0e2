/*
 * Handles changes of the owner's details download. On cancel, it fetches advertisements when the
 * item has any, adds flag bit 4 and refreshes progress. It then clears the detailsTask slot and
 * posts a LibraryItemState event with state 4. Otherwise it re-runs the stored details task while
 * that task is still live.
 */
package app.issue2;

import java.io.File;

import app.notification.DownloadTask;
import logging.Log2;

public final class ResetCallback implements DownloadTask.Callback {
    public final LibraryItemDownloader owner;


    public ResetCallback(LibraryItemDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onCacheFileChanged(boolean cancelled, File file) {
        final LibraryItemDownloader local = owner;
        if (cancelled) {
            // An advertisement failure is only logged, so the flag, progress and event steps still
            // run.
            if (null != local.item.advertisement)
                try {
                    local.item.downloadAdvertisements();
                } catch (final Exception e) {
                    Log2.logException(e);
                }
            // The bit is ORed onto the owner's flags, e.g. flags 1 become 5, and updateFlags is
            // called afterwards.
            local.item.flags.set(local.getFlags() | 4);
            local.item.updateFlags();
            local.item.setProgress(local.computeProgress(), true);
            local.detailsTask.set(null);
            app.events.EventBus.INSTANCE.post(new app.events.LibraryItemState(local.item, 4, null));
        } else {
            final DownloadTask task = local.detailsTask.get();
            if (task != null && !task.isCancelled()) {
                local.downloadManager.execute(task);
            }
        }
    }
}
