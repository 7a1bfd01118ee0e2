package resources;

import app.catalog6.BaseUrlLoader;

import io.reactivex.functions.Action;

/**
 * Loads the base URLs (get-base-urls into the FileLocations registry: web, upload, resources), then
 * downloads the startup resource bundle through the storage manager; Main runs it on the io
 * scheduler at start, forced, so each launch takes the current bundle.
 */
public final class ResourceUrlDownloader implements Action {
    public final StorageManager storageManager;
    public final boolean force;

    public ResourceUrlDownloader(StorageManager storageManager, boolean force) {
        this.storageManager = storageManager;
        this.force = force;
    }

    @Override
    public final void run() throws Exception {
        BaseUrlLoader.loadBaseUrls(storageManager.context, false);
        storageManager.download(force);
    }
}
