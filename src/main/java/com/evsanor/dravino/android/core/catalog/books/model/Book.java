package com.evsanor.dravino.android.core.catalog.books.model;

import com.google.gson.JsonObject;

import java.util.Objects;

/**
 * A book of the books catalog, as the books service returns it (read with Gson). A book from a
 * search page carries no details; getBook(cid) loads the full one.
 */
public class Book {
    private String id;
    private String cid;
    private String issueId;
    private String prn;
    private String title;
    private String authorName;
    private BookContent content;
    private BookContent sampleContent;
    private JsonObject details;

    public Book() {
    }

    public Book(String id, String cid, String title) {
        this.id = id;
        this.cid = cid;
        this.title = title;
    }

    public final String getId() {
        return id;
    }

    /**
     * The catalog id the books service and the library know the book by; the id when none is
     * given.
     */
    public final String getCid() {
        return cid != null ? cid : id;
    }

    /**
     * The id the book's library item is stored under; the catalog id when none is given.
     */
    public final String getIssueId() {
        return issueId != null ? issueId : getCid();
    }

    /** The product reference that purchase products are looked up by. */
    public final String getPrn() {
        return prn;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAuthorName() {
        return authorName;
    }

    public final BookContent getContent() {
        return content;
    }

    public final BookContent getSampleContent() {
        return sampleContent;
    }

    /** Null for a book of a search page, whose details are not loaded yet. */
    public final JsonObject getDetails() {
        return details;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Book)) {
            return false;
        }
        Book book = (Book) other;
        return Objects.equals(id, book.id) && Objects.equals(cid, book.cid) && Objects.equals(issueId, book.issueId)
                && Objects.equals(prn, book.prn) && Objects.equals(title, book.title)
                && Objects.equals(authorName, book.authorName) && Objects.equals(content, book.content)
                && Objects.equals(sampleContent, book.sampleContent) && Objects.equals(details, book.details);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, cid, issueId, prn, title, authorName, content, sampleContent, details);
    }

    @Override
    public String toString() {
        return "Book(id=" + id + ", cid=" + cid + ", title=" + title + ")";
    }
}
