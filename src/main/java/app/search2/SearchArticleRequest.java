/*
 * Pairs a search query with its page size as a value, so two requests built from equal queries and
 * equal sizes compare and hash alike.
 */
package app.search2;

import queries.SearchQuery;

/**
 * One article search as queued by SearchRepository: the query and how many articles a page holds.
 */
public final class SearchArticleRequest {
    public final SearchQuery params;
    public final int pageSize;

    public SearchArticleRequest(SearchQuery params, int pageSize) {
        this.params = params;
        this.pageSize = pageSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchArticleRequest)) {
            return false;
        }
        SearchArticleRequest that = (SearchArticleRequest) other;
        // Objects.equals treats two null queries as equal, so a request without a query still
        // matches another one with the same page size.
        return pageSize == that.pageSize && java.util.Objects.equals(params, that.params);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(params, pageSize);
    }
}
