package resources;

import android.content.Context;
import android.content.SharedPreferences;

import app.events.EventBus;
import app.events.ResourceUrlUpdated;
import app.paths.FileLocations;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the default service's startup resource bundle on the device. Its address is the
 * "resources" location of the get-base-urls reply (FileLocations.registry). download fetches the
 * bundle into the app's files when that address changed since the last download, or always when
 * forced, records the address per service and posts ResourceUrlUpdated so that screens reload.
 */
public final class StorageManager {
    /** Name of the bundle's location in the get-base-urls reply. */
    public static final String LOCATION_KEY = "resources";

    public final Context context;
    public final ServiceManager serviceManager;
    public File directory;
    public SharedPreferences downloadedUrls;

    public StorageManager(Context context, ServiceManager serviceManager) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.serviceManager = serviceManager;
    }

    /** Prepares the bundle folder and the record of downloaded addresses; later calls do nothing. */
    public final synchronized void initialize() {
        if (directory != null) {
            return;
        }
        File folder = new File(context.getFilesDir(), "resources");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IllegalStateException("Cannot create " + folder);
        }
        downloadedUrls = context.getSharedPreferences("resource_urls", Context.MODE_PRIVATE);
        directory = folder;
    }

    /** The local copy of a service's bundle. */
    public final File getBundleFile(Service service) {
        initialize();
        return new File(directory, service.getName() + ".bundle");
    }

    /** The bundle's address, or null while the get-base-urls reply has named none. */
    public final String getResourceUrl() {
        FileLocations location = FileLocations.registry.get(LOCATION_KEY);
        return location != null ? location.getPath() : null;
    }

    /**
     * Downloads the default service's bundle. Without a default service or an address nothing
     * happens; an unchanged address with a local copy is skipped unless force is set.
     */
    public final void download(boolean force) throws IOException {
        initialize();
        Service service = serviceManager.getDefault();
        String url = getResourceUrl();
        if (service == null || url == null || url.isEmpty()) {
            return;
        }
        File file = getBundleFile(service);
        if (!force && file.exists() && url.equals(downloadedUrls.getString(service.getName(), null))) {
            return;
        }
        File partial = new File(directory, file.getName() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Resource bundle download failed with HTTP " + code + ": " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
        if (file.exists() && !file.delete() || !partial.renameTo(file)) {
            partial.delete();
            throw new IOException("Cannot store the resource bundle in " + file);
        }
        downloadedUrls.edit().putString(service.getName(), url).apply();
        EventBus.INSTANCE.post(new ResourceUrlUpdated(service.getName()));
    }
}
