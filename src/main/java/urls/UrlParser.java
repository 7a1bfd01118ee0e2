package urls;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query part of a URL (anything after the first '?', up to a '#') into a map of decoded
 * names and values. A URL without a query gives an empty map; a name without '=' maps to "".
 */
public final class UrlParser {

    private UrlParser() {
    }

    public static Map<String, String> parseQuery(String url) {
        HashMap<String, String> values = new HashMap<>();
        if (url == null) {
            return values;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return values;
        }
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(Uri.decode(name), Uri.decode(value));
        }
        return values;
    }
}
