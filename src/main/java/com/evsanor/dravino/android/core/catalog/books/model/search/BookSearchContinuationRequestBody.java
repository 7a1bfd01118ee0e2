package com.evsanor.dravino.android.core.catalog.books.model.search;

/**
 * Body of a continued books search: the token of the previous page and the page size.
 */
public final class BookSearchContinuationRequestBody {
    public final String continuationToken;
    public final int pageSize;

    public BookSearchContinuationRequestBody(String continuationToken, int pageSize) {
        this.continuationToken = continuationToken;
        this.pageSize = pageSize;
    }
}
