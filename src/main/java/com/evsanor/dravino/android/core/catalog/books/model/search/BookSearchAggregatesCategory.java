package com.evsanor.dravino.android.core.catalog.books.model.search;

/**
 * Asks the books search for the category aggregate, as the language one, below the given parent
 * category (null: the top level).
 */
public final class BookSearchAggregatesCategory {
    public final Integer limit;
    public final String sort;
    public final boolean ascending;
    public final Integer parentId;

    public BookSearchAggregatesCategory(Integer limit, String sort, boolean ascending, Integer parentId) {
        this.limit = limit;
        this.sort = sort;
        this.ascending = ascending;
        this.parentId = parentId;
    }
}
