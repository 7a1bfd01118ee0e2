package com.evsanor.dravino.android.core.catalog.books.model.search;

/**
 * The aggregates a books search asks for along with its results.
 */
public final class BookSearchAggregatesRequest {
    public final BookSearchAggregatesLanguage languages;
    public final BookSearchAggregatesCategory categories;

    public BookSearchAggregatesRequest(BookSearchAggregatesLanguage languages, BookSearchAggregatesCategory categories) {
        this.languages = languages;
        this.categories = categories;
    }
}
