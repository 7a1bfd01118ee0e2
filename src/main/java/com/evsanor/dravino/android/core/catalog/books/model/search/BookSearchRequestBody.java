package com.evsanor.dravino.android.core.catalog.books.model.search;

import app.books.filter.BookSection;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Body of a books search. A null criterion does not limit the search.
 */
public final class BookSearchRequestBody {
    public final String query;
    public final List<String> tags;
    public final List<Integer> categories;
    public final List<Integer> languages;
    public final List<BookSearchContributorRequest> contributors;
    public final List<Integer> publishers;
    public final int pageSize;
    public final List<? extends BookSection> sections;
    public final String sort;
    public final BookSearchAggregatesRequest aggregates;
    public final List<Integer> years;

    public BookSearchRequestBody(String query, List<String> tags, List<Integer> categories, List<Integer> languages,
            List<BookSearchContributorRequest> contributors, List<Integer> publishers, int pageSize,
            List<? extends BookSection> sections, String sort, BookSearchAggregatesRequest aggregates, List<Integer> years) {
        this.query = query;
        this.tags = tags;
        this.categories = categories;
        this.languages = languages;
        this.contributors = contributors;
        this.publishers = publishers;
        this.pageSize = pageSize;
        this.sections = sections;
        this.sort = sort;
        this.aggregates = aggregates;
        this.years = years;
    }

    /**
     * Kotlin's default-arguments form: each set bit of mask (bit i for argument i) leaves that
     * argument at its default, null, or 20 for the page size.
     */
    public BookSearchRequestBody(String query, List<String> tags, List<Integer> categories, List<Integer> languages,
            List<BookSearchContributorRequest> contributors, List<Integer> publishers, int pageSize,
            List<? extends BookSection> sections, String sort, BookSearchAggregatesRequest aggregates, List<Integer> years,
            int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : query, (mask & 2) != 0 ? null : tags, (mask & 4) != 0 ? null : categories,
                (mask & 8) != 0 ? null : languages, (mask & 16) != 0 ? null : contributors,
                (mask & 32) != 0 ? null : publishers, (mask & 64) != 0 ? 20 : pageSize,
                (mask & 128) != 0 ? null : sections, (mask & 256) != 0 ? null : sort,
                (mask & 512) != 0 ? null : aggregates, (mask & 1024) != 0 ? null : years);
    }
}
