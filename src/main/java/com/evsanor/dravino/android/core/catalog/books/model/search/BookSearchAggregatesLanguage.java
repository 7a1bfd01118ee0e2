package com.evsanor.dravino.android.core.catalog.books.model.search;

/**
 * Asks the books search for the language aggregate: at most limit entries (null: all), sorted by
 * sort ("alpha" sorts by name).
 */
public final class BookSearchAggregatesLanguage {
    public final Integer limit;
    public final String sort;
    public final boolean ascending;

    public BookSearchAggregatesLanguage(Integer limit, String sort, boolean ascending) {
        this.limit = limit;
        this.sort = sort;
        this.ascending = ascending;
    }
}
