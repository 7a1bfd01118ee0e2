/*
 * Reacts to changes of the owner's white masthead download. On cancel it empties the whiteTask
 * slot; otherwise it resubmits the stored task to the owner's download manager.
 */
package app.issue2;

import java.io.File;

import app.notification.DownloadTask;

public final class ReferenceCallback implements DownloadTask.Callback {
    public final LibraryItemDownloader owner;


    public ReferenceCallback(LibraryItemDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onCacheFileChanged(boolean cancelled, File file) {
        LibraryItemDownloader local = owner;
        // A cancelled download clears the white masthead slot.
        if (cancelled) {
            local.whiteTask.set(null);
        } else {
            // The task is read from the slot again, so a slot emptied or a task cancelled in the
            // meantime is not run.
            final DownloadTask task = local.whiteTask.get();
            if (task != null && !task.isCancelled()) {
                local.downloadManager.execute(task);
            }
        }
    }
}
