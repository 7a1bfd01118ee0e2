/*
 * Request parameter map prefilled with socialInfoArticles and comment entries.
 */
package app.homefeed2;

import java.util.HashMap;

public final class SearchParams extends HashMap<String, String> {

    public SearchParams() {
        put("socialInfoArticles", "");
        put("comment", "LatestByAll");
    }
}
