package serialization;

import com.google.gson.GsonBuilder;

/**
 * The options every tracker Gson shares. Nulls are kept, so a ping field without a value is sent
 * as JSON null rather than left out.
 */
public final class GsonConfig {
    private GsonConfig() {
    }

    public static GsonBuilder configure(GsonBuilder builder) {
        return builder.serializeNulls();
    }
}
