/*
 * An Rx Function that turns a JSON response's items array into a list of Publication2, each with
 * title, cid and latest issue date. A null element, or one without items, gives an empty list.
 * Each item must be an object with name and cid strings, or the parse throws. A missing or
 * unparsable latestIssue date is only logged, and issueDate is then not assigned.
 */
package app.catalog6;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.catalog.Publication2;

import io.reactivex.functions.Function;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class IssueListParser implements Function {
    public static final IssueListParser instance = new IssueListParser();

    @Override
    public final Object apply(Object o) {
        JsonElement t = (JsonElement) o;
        ArrayList<Publication2> publications = new ArrayList<>();
        // A non-null t must be a JSON object, and its items value must be an array, or
        // getAsJsonObject or getAsJsonArray throws.
        if (t != null && t.getAsJsonObject().has("items")) {
            JsonArray items = t.getAsJsonObject().get("items").getAsJsonArray();
            if (!items.isJsonNull()) {
                // A new formatter is made per call because SimpleDateFormat is not thread-safe.
                // The pattern has no zone, so times are read in the device's default time zone.
                DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.US
                );

                for (int i = 0, size = items.size(); i < size; i++) {
                    JsonObject obj = items.get(i).getAsJsonObject();
                    Publication2 publication = new Publication2();
                    publication.title =
                        obj.getAsJsonPrimitive("name").getAsString();
                    publication.cid =
                        obj.getAsJsonPrimitive("cid").getAsString();
                    // Catching Throwable covers a missing latestIssue, a missing issueDate and a
                    // ParseException alike, so the publication is still added.
                    try {
                        publication.issueDate =
                            dateFormat.parse(
                                obj.getAsJsonObject("latestIssue")
                                .getAsJsonPrimitive("issueDate")
                                .getAsString()
                            );
                    } catch (Throwable e) {
                        timber.log.Timber.Forest.e(e);
                    }
                    publications.add(publication);
                }
            }
        }
        return publications;
    }
}
