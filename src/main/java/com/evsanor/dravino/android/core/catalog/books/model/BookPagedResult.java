package com.evsanor.dravino.android.core.catalog.books.model;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One page of books search results. nextPageToken continues the search; null on the last page.
 */
public final class BookPagedResult {
    private List<Book> items;
    private PagedResultMetadata metadata;
    private String nextPageToken;

    public BookPagedResult() {
        this(null, null, null);
    }

    public BookPagedResult(List<Book> items, PagedResultMetadata metadata, String nextPageToken) {
        this.items = items;
        this.metadata = metadata;
        this.nextPageToken = nextPageToken;
    }

    /**
     * Kotlin's default-arguments form: bit 0 leaves items empty, bit 1 metadata null, bit 2 the
     * token null.
     */
    public BookPagedResult(List<Book> items, PagedResultMetadata metadata, String nextPageToken, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Collections.<Book>emptyList() : items, (mask & 2) != 0 ? null : metadata,
                (mask & 4) != 0 ? null : nextPageToken);
    }

    /** The books of the page; empty (never null) when the response had none. */
    public final List<Book> getItems() {
        return items != null ? items : Collections.<Book>emptyList();
    }

    public final List<Book> getBooks() {
        return getItems();
    }

    public final PagedResultMetadata getMetadata() {
        return metadata;
    }

    public final String getNextPageToken() {
        return nextPageToken;
    }

    public final String getNextToken() {
        return nextPageToken;
    }
}
