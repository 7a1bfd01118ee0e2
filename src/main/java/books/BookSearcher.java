package books;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.catalog3.Interest;
import io.reactivex.Single;

/**
 * The search screen's section searcher for one service: pages through the interests (followable
 * topics, the numeric categories whose feeds CategoryFeed loads from v1/categories/{id}/feed/items)
 * matching the query, pageSize at a time.
 */
public final class BookSearcher extends SectionSearcher {
    /** Sections per page; a shorter page is the last one. */
    public static final int PAGE_SIZE = 20;

    public final Service service;

    public BookSearcher(Service service) {
        super(PAGE_SIZE);
        this.service = service;
    }

    @Override
    protected Single<List<Interest>> requestPage(String query, int offset, int pageSize) {
        ApiRequest request = new ApiRequest(service, "v1/categories");
        request.addParam("q", query);
        request.addParam("offset", String.valueOf(offset));
        request.addParam("limit", String.valueOf(pageSize));
        return request.execute().map(BookSearcher::parse);
    }

    /**
     * The interests of a reply: its "items" array (or the reply itself when it is an array). Entries
     * without a numeric id are skipped; a reply without items gives an empty page.
     */
    static List<Interest> parse(JsonElement response) {
        ArrayList<Interest> interests = new ArrayList<>();
        JsonArray items = null;
        if (response != null && response.isJsonArray()) {
            items = response.getAsJsonArray();
        } else if (response != null && response.isJsonObject()) {
            JsonElement list = response.getAsJsonObject().get("items");
            if (list != null && list.isJsonArray()) {
                items = list.getAsJsonArray();
            }
        }
        if (items == null) {
            return interests;
        }
        for (JsonElement item : items) {
            if (!item.isJsonObject()) {
                continue;
            }
            JsonObject json = item.getAsJsonObject();
            JsonElement id = json.get("id");
            if (id == null || !id.isJsonPrimitive()) {
                continue;
            }
            int interestId;
            try {
                interestId = id.getAsInt();
            } catch (NumberFormatException e) {
                continue;
            }
            interests.add(new Interest(interestId, string(json, "name"), string(json, "description"), string(json, "imageId")));
        }
        return interests;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
