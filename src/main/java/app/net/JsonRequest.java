package app.net;

import com.google.gson.JsonObject;

/** The JSON body of a server request. */
public final class JsonRequest {
    private JsonRequest() {
    }

    /** Collects the body's properties in json; the request sends json as its body. */
    public static final class Builder {
        public final JsonObject json = new JsonObject();

        public Builder() {
        }
    }
}
