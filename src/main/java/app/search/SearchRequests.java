package app.search;

import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.google.gson.JsonElement;

import app.catalog6.SortOrder;
import app.session.AppSession;

import io.reactivex.Single;

import y2.SearchQuery;

/**
 * Full-text article search of the current service, one page a request. The reply lists the found
 * articles under "Items" (an empty list once the results are used up).
 */
public final class SearchRequests {
    private SearchRequests() {
    }

    /**
     * Up to count articles matching the query, starting at offset (0 for the first page), in the
     * given order (relevance when none).
     */
    public static Single<JsonElement> searchArticles(SearchQuery query, int count, int offset, SortOrder order) {
        LocaleFormatter request = new LocaleFormatter(AppSession.getCurrentService(), "fts/SearchArticles");
        request.addParam("useContentProxy", String.valueOf(true));
        request.addParam("pattern", query.build());
        request.addParam("startRow", String.valueOf(offset));
        request.addParam("rowCount", String.valueOf(count));
        request.addParam("orderBy", (order != null ? order : SortOrder.Relevance).name());
        return request.execute();
    }
}
