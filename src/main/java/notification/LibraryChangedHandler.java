package notification;

import com.evsanor.dravino.android.core.downloading.DownloadService;

import app.access.NetworkUtils;
import io.reactivex.functions.Consumer;

/**
 * Reacts to library changes for the download service: new or changed items are (re)started when
 * the device is connected, and the progress notification is brought up to date.
 */
public final class LibraryChangedHandler implements Consumer<Object> {
    public final DownloadService service;
    public final int kind;

    public LibraryChangedHandler(DownloadService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        service.restartDownloads(NetworkUtils.isConnected());
        service.updater.updateDownloadProgress(service.getBaseContext());
    }
}
