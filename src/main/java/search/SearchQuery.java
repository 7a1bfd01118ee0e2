package search;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters of an advanced search as the text view exchanges them: a JSON object whose
 * "text" member holds the words searched for. Tokens that are not a JSON object start an empty
 * query.
 */
public final class SearchQuery {
    public static final String TEXT = "text";

    public final JSONObject json;

    public SearchQuery(String tokens) {
        JSONObject parsed;
        try {
            parsed = tokens != null && !tokens.isEmpty() ? new JSONObject(tokens) : new JSONObject();
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    /** The words searched for, or "" when none are set. */
    public String getQueryText() {
        return json.optString(TEXT, "");
    }

    /** Same as {@link #getQueryText()}. */
    public String getText() {
        return getQueryText();
    }

    /** The query as a JSON object literal, as passed to the text view's script. */
    @Override
    public String toString() {
        return json.toString();
    }
}
