package com.evsanor.dravino.android.core.catalog.books.model;

import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchAggregatesResponse;

/**
 * The "metadata" object of a books search page, read by Gson: how many books the whole search
 * finds and the aggregates (languages, categories) the request asked for. Either may be null when
 * the server leaves it out.
 */
public final class PagedResultMetadata {
    private Integer totalCount;
    private BookSearchAggregatesResponse aggregates;

    /** Number of books the search finds over all pages; null when not given. */
    public final Integer getTotalCount() {
        return totalCount;
    }

    public final BookSearchAggregatesResponse getAggregates() {
        return aggregates;
    }
}
