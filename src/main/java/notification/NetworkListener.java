package notification;

import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.downloading.DownloadService;

import app.access.NetworkUtils;

/** Restarts or stops the service's downloads when the storage state changes. */
public final class NetworkListener implements StorageUtils.StorageStateListener {
    public final DownloadService service;

    public NetworkListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onStorageStateChanged() {
        service.restartDownloads(NetworkUtils.isConnected());
    }
}
