package app.issue2;

import java.io.File;

import app.notification.DownloadTask;

public final class ReferenceCallback implements DownloadTask.Callback {
    public final ContentHost owner;


    public ReferenceCallback(ContentHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onCacheFileChanged(boolean cancelled, File file) {
        ContentHost local = owner;
        // A cancelled download clears the details slot.
        if (cancelled) {
            local.detailsJob.set(null);
        } else {
            // Otherwise the stored task is queued again, unless it was cleared or cancelled in the
            // meantime.
            final DownloadTask task = local.detailsJob.get();
            if (task != null && !task.isCancelled()) {
                local.downloadManager.execute(task);
            }
        }
    }
}
