package locations;

import android.net.Uri;
import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;

/**
 * Endpoints of the vendor's web services. apiEndpoint (also instance) builds URLs on the service's
 * own server; collectEndpoint is the event collector with a fixed base URL.
 */
public final class FileLocations {
    public static final FileLocations instance = new FileLocations(null);
    public static final FileLocations apiEndpoint = instance;
    public static final FileLocations collectEndpoint = new FileLocations("http://127.0.0.1:8765/collect/");

    // The fixed base URL; null means the service's server.
    private final String baseUrl;

    private FileLocations(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The fixed base URL of this endpoint, or "" for the service's server. */
    public String getBaseUrl() {
        return baseUrl == null ? "" : baseUrl;
    }

    /**
     * The URL of path on this endpoint (the service's server when no base URL is fixed), with the
     * auth token as the token parameter when there is one.
     */
    public String buildUrl(Service service, String token, String path) {
        String base = baseUrl != null ? baseUrl : app.paths.FileLocations.baseUrlProvider.getBaseUrl(service);
        Uri.Builder builder = Uri.parse(base).buildUpon().appendEncodedPath(path);
        if (!TextUtils.isEmpty(token)) {
            builder.appendQueryParameter("token", token);
        }
        return builder.build().toString();
    }

    /** Same as buildUrl. */
    public String getServiceUrl(Service service, String authKey, String path) {
        return buildUrl(service, authKey, path);
    }
}
