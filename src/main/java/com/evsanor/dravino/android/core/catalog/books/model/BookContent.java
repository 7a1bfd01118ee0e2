/*
 * Holds the id and url of one book file. Book objects read by Gson carry it, or code builds it
 * with both values. Equality and hashCode both use these two fields.
 */
package com.evsanor.dravino.android.core.catalog.books.model;

import java.util.Objects;

/**
 * A downloadable file of a book (the full content or the sample): its id and url.
 */
public final class BookContent {
    private String id;
    private String url;

    public BookContent() {
    }

    public BookContent(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public final String getId() {
        return id;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookContent)) {
            return false;
        }
        BookContent content = (BookContent) other;
        // Objects.equals counts two nulls as equal, so two instances with no id and no url are
        // equal.
        return Objects.equals(id, content.id) && Objects.equals(url, content.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url);
    }
}
