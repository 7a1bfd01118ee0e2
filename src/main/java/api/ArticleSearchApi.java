package api;

import app.catalog6.SortOrder;
import app.session.AppSession;
import com.evsanor.dravino.android.core.net.ApiRequest;
import queries.SearchQuery;

/**
 * The article search of the content API: one page of articles matching a query.
 */
public final class ArticleSearchApi {
    private ArticleSearchApi() {
    }

    /**
     * Builds the request for one page: up to pageSize articles after offset (the continuation token
     * of the previous page, 0 for the first), in the given order, on the current service. The reply
     * holds items, queryTokens and continuationToken.
     */
    public static ApiRequest search(SearchQuery query, int pageSize, int offset, SortOrder order) {
        ApiRequest request = new ApiRequest(AppSession.getInstance(), "articles/search");
        request.addParam("q", query.getText());
        request.addParam("type", query.getType());
        request.addParam("count", String.valueOf(pageSize));
        request.addParam("continuationToken", String.valueOf(offset));
        request.addParam("sortOrder", order != null ? order.name() : SortOrder.Relevance.name());
        return request;
    }
}
