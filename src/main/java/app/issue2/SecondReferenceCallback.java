package app.issue2;

import java.io.File;

import app.notification.DownloadTask;

public final class SecondReferenceCallback implements DownloadTask.Callback {
    public final ContentHost owner;


    public SecondReferenceCallback(ContentHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onCacheFileChanged(boolean cancelled, File file) {
        ContentHost local = owner;
        // A cancelled download clears the pending slot.
        if (cancelled) {
            local.pendingJob.set(null);
        } else {
            // Otherwise the stored task is queued again, unless it was cleared or cancelled in the
            // meantime.
            final DownloadTask task = local.pendingJob.get();
            if (task != null && !task.isCancelled()) {
                local.downloadManager.execute(task);
            }
        }
    }
}
