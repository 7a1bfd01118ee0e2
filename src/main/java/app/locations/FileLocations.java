package app.locations;

import android.net.Uri;

import com.evsanor.dravino.android.core.Service;

/**
 * Server locations of the books, license, purchase and library services, and the user's region
 * code. Each starts at its default and can be changed at run time (e.g. from the server's
 * configuration).
 */
public final class FileLocations {
    public static final FileLocations INSTANCE = new FileLocations();

    public static final Location booksUrl = new Location("books_url", "http://127.0.0.1:8765/books/");
    public static final Location booksCatalogUrl = new Location("books_catalog_url", "http://127.0.0.1:8765/books/");
    public static final Location licenseUrl = new Location("license_url", "http://127.0.0.1:8765/license/");
    public static final Location purchaseUrl = new Location("purchase_url", "http://127.0.0.1:8765/purchase/");
    public static final Location libraryUrl = new Location("library_url", "http://127.0.0.1:8765/library/");

    /** The user's region code; unknown (null) until set. */
    public static final Location regionCode = new Location("region_code", null);

    private FileLocations() {
    }

    /**
     * The url of path on the service's server, with the auth token as the token parameter.
     */
    public String buildUrl(Service service, String token, String path) {
        String base = app.paths.FileLocations.baseUrlProvider.getBaseUrl(service);
        return Uri.parse(base).buildUpon().appendEncodedPath(path).appendQueryParameter("token", token).build().toString();
    }

    /**
     * One named location; get() and value() read it, set() changes it.
     */
    public static final class Location {
        public final String key;
        private volatile String value;

        public Location(String key, String defaultValue) {
            this.key = key;
            this.value = defaultValue;
        }

        public String get() {
            return value;
        }

        public String value() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }
}
