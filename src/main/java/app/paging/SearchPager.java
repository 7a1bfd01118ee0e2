package app.paging;

import app.search.Publication;
import catalog.PublicationSearch;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the publications search page by page from the catalog API (catalog/publications): each
 * page holds at most config.pageSize hits, starting at the given offset.
 */
public final class SearchPager {
    public final PageConfig config;

    public SearchPager(PageConfig config) {
        this.config = config;
    }

    /** One page of hits for text on the service, in the given order; emits the page's hits once. */
    public Observable<List<Publication>> loadPage(Service service, String text, int offset, PublicationSearch.Sorting sorting) {
        ApiRequest request = new ApiRequest(service, "catalog/publications");
        request.addParam("q", text);
        request.addParam("offset", String.valueOf(offset));
        request.addParam("limit", String.valueOf(config.pageSize));
        request.addParam("orderBy", orderBy(sorting));
        return request.execute().map(SearchPager::parse).toObservable();
    }

    static String orderBy(PublicationSearch.Sorting sorting) {
        if (sorting == PublicationSearch.Sorting.Alphabet) {
            return "name asc";
        }
        if (sorting == PublicationSearch.Sorting.PublishingDate) {
            return "latestIssue desc";
        }
        return "rank desc";
    }

    /** The cids of the reply's items; a reply without items gives an empty page. */
    static List<Publication> parse(JsonElement response) {
        ArrayList<Publication> hits = new ArrayList<>();
        if (response == null || !response.isJsonObject()) {
            return hits;
        }
        JsonObject json = response.getAsJsonObject();
        if (!json.has("items") || !json.get("items").isJsonArray()) {
            return hits;
        }
        for (JsonElement item : json.getAsJsonArray("items")) {
            if (item.isJsonObject() && item.getAsJsonObject().has("cid")) {
                hits.add(new Publication(item.getAsJsonObject().get("cid").getAsString()));
            }
        }
        return hits;
    }
}
