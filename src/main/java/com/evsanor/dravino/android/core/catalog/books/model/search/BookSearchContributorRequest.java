package com.evsanor.dravino.android.core.catalog.books.model.search;

/**
 * A contributor (author, narrator, ...) a books search is limited to: its id and role name.
 */
public final class BookSearchContributorRequest {
    public final int id;
    public final String name;

    public BookSearchContributorRequest(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
