package app.paths;

import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;

import app.di.AppContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One named server location of the get-base-urls reply (<service name version><url/></service>):
 * its version and the URLs it was given, first one preferred. The registry holds the locations
 * the app knows by name; current is the default ("web") location.
 */
public class FileLocations {

    /** Name of the default location. */
    public static final String DEFAULT_KEY = "web";

    /** Known locations by name; get-base-urls replies are parsed into these. */
    public static final Map<String, FileLocations> registry = new HashMap<String, FileLocations>();

    /** The default location, kept in the registry. */
    public static final FileLocations current = new Default();

    /** Base URL of a service's content: the URL stored on the service, else the current one. */
    public static final BaseUrlProvider baseUrlProvider = new BaseUrlProvider();

    /** The server that takes file uploads (feedback and comment attachments). */
    public static final FileLocations UPLOAD_SERVER = new FileLocations("upload");

    /** The startup resource bundle (resources.StorageManager downloads it from here). */
    public static final FileLocations RESOURCES = new FileLocations("resources");

    /** Local folder of the web view's pages (popups.html and what it loads). */
    public static final WebViewStorage webViewStorage = new WebViewStorage();

    static {
        registry.put(DEFAULT_KEY, current);
        registry.put(UPLOAD_SERVER.key, UPLOAD_SERVER);
        registry.put(RESOURCES.key, RESOURCES);
    }

    /** Location name. */
    public final String key;

    /** Version attribute of the last reply; empty when it had none. */
    public String version = "";

    /** URLs in reply order. Guard with synchronized (urls) when changing. */
    public final List<String> urls = new ArrayList<String>();

    /** The same list as urls. */
    public final List<String> paths = urls;

    public FileLocations(String key) {
        this.key = key;
    }

    /** The preferred URL, or null when none has been received. */
    public String getPath() {
        synchronized (urls) {
            return urls.isEmpty() ? null : urls.get(0);
        }
    }

    /** The preferred URL, or an empty string when none has been received. */
    public String getUrl() {
        String path = getPath();
        return path == null ? "" : path;
    }

    /** The default ("web") location. */
    public static class Default extends FileLocations {
        public Default() {
            super(DEFAULT_KEY);
        }
    }

    public static class BaseUrlProvider {
        public String getBaseUrl(Service service) {
            if (service != null && !TextUtils.isEmpty(service.token)) {
                return service.token;
            }
            String path = current.getPath();
            return path == null ? "" : path;
        }
    }

    /** The web view pages' folder in the app's files, created on first use. */
    public static class WebViewStorage {
        public File getRoot() {
            File root = new File(AppContainer.getExistingInstance().appContext.getFilesDir(), "webview");
            if (!root.exists()) {
                root.mkdirs();
            }
            return root;
        }
    }
}
