/*
 * Holds one Gson instance, which DocumentParser and FeaturedContentParser use for decoding.
 */
package app.catalog6;

import com.google.gson.Gson;

public final class GsonWrapper {
    public final Gson gson;

    public GsonWrapper(Gson gson) {
        this.gson = gson;
    }
}
