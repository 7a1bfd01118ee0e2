/*
 * Fetches v1/purchase/access for a service and maps the reply's JSON object onto an
 * IssueAccessInfo. load sends the request, and parse reads each field through the string and date
 * helpers, giving a default when a field is absent.
 */
package app.catalog6;

import app.access.IssueAccessInfo;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Loads what the server says about the user's access to the issues of a service. */
public final class AccessInfoApi {

    private AccessInfoApi() {
    }

    /** Emits the access info of the service; request or parse errors reach the subscriber. */
    public static Single<IssueAccessInfo> load(Service service) {
        return new LocaleFormatter(service, "v1/purchase/access").fetch().map(AccessInfoApi::parse);
    }

    /**
     * A reply that is not a JSON object throws here, and map passes that error to the subscriber.
     * A missing freeIssueCount gives 0, a missing canUseFreeIssue gives false, and a missing
     * productId gives null.
     */
    static IssueAccessInfo parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        List<String> products = new ArrayList<>();
        JsonElement available = json.get("availableProducts");
        // A missing or non-array availableProducts leaves the list empty.
        if (available != null && available.isJsonArray()) {
            for (JsonElement product : available.getAsJsonArray()) {
                products.add(product.getAsString());
            }
        }
        return new IssueAccessInfo(
                string(json, "productId"),
                products,
                json.has("freeIssueCount") ? json.get("freeIssueCount").getAsInt() : 0,
                json.has("canUseFreeIssue") && json.get("canUseFreeIssue").getAsBoolean(),
                date(string(json, "expirationDate")));
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * The format reads the value as UTC. parse ignores any text after the seconds, such as a zone
     * suffix. A null, empty or unparseable value gives null rather than an error.
     */
    private static Date date(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
