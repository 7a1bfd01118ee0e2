package handlers;

import com.evsanor.dravino.android.core.downloading.DownloadService;

import app.issue2.Issue;

/** Progress of one item downloaded by the service: keeps the shared progress notification current. */
public final class ProgressListener implements Issue.ProgressListener {
    public final DownloadService service;
    public final Issue item;

    public ProgressListener(DownloadService service, Issue item) {
        this.service = service;
        this.item = item;
    }

    @Override
    public void onProgress(int val) {
        service.updater.updateDownloadProgress(service.getBaseContext());
    }
}
