package com.evsanor.dravino.android.core.catalog.books.model.search;

import app.catalog4.LanguageFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;

import java.util.Collections;
import java.util.List;

/**
 * The aggregates of a books search response, answering a BookSearchAggregatesRequest: the
 * languages and the categories of the books found, each with its count.
 */
public final class BookSearchAggregatesResponse {
    private List<LanguageFilter> languages;
    private List<BookCategory> categories;

    /** Empty (never null) when the response had none. */
    public final List<LanguageFilter> getLanguages() {
        return languages != null ? languages : Collections.<LanguageFilter>emptyList();
    }

    /** Empty (never null) when the response had none. */
    public final List<BookCategory> getCategories() {
        return categories != null ? categories : Collections.<BookCategory>emptyList();
    }
}
