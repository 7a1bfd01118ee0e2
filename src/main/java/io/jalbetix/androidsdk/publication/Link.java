package io.jalbetix.androidsdk.publication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A link to a resource of a publication. {@link #toString()} gives its JSON form, which
 * Navigator.pageLinkToLocation parses.
 */
public class Link {
    public String href;
    public String type;
    public String title;
    public String rel;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("href", href);
            if (type != null) {
                json.put("type", type);
            }
            if (title != null) {
                json.put("title", title);
            }
            if (rel != null) {
                json.put("rel", rel);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
