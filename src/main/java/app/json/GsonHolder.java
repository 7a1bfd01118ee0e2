package app.json;

import com.google.gson.Gson;

/**
 * The Gson instance shared by the response parsers.
 */
public final class GsonHolder {
    public static final Gson gson = new Gson();

    private GsonHolder() {
    }
}
