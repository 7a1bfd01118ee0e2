/*
 * Reacts to changes of the owner's colour masthead download. On cancel it empties the colorTask
 * slot; otherwise it resubmits the stored task to the owner's download manager.
 */
package app.issue2;

import java.io.File;

import app.notification.DownloadTask;

public final class SecondReferenceCallback implements DownloadTask.Callback {
    public final LibraryItemDownloader owner;


    public SecondReferenceCallback(LibraryItemDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onCacheFileChanged(boolean cancelled, File file) {
        LibraryItemDownloader local = owner;
        // A cancelled download clears the colour masthead slot.
        if (cancelled) {
            local.colorTask.set(null);
        } else {
            // The task is read from the slot again, so a slot emptied or a task cancelled in the
            // meantime is not run.
            final DownloadTask task = local.colorTask.get();
            if (task != null && !task.isCancelled()) {
                local.downloadManager.execute(task);
            }
        }
    }
}
