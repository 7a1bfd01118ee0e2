/*
 * Each static method passes its arguments unchanged to one NewspaperFilterFactory method and
 * returns that result, so the filter or list it gives back is whatever the factory builds. The
 * class keeps no state of its own.
 */
package com.evsanor.dravino.android.core.catalog;

import app.catalog4.Category;

import java.util.List;

/** The preset filters of the publications hub; each one is built by NewspaperFilterFactory. */
public final class NewspaperFilters {
    /**
     * Private so that callers only use the static methods and never create an instance.
     */
    private NewspaperFilters() {
    }

    public static NewspaperFilter createDefault() {
        return NewspaperFilterFactory.createDefault();
    }

    /** The books filter; defaults is the Kotlin defaults mask of the caller (see createBooksFilter$default). */
    public static NewspaperFilter forBooks(NewspaperFilter.Subject subject, int defaults) {
        // The mask goes to the factory as given.
        return NewspaperFilterFactory.createBooksFilter$default(subject, defaults);
    }

    public static NewspaperFilter forCategory(Category category, NewspaperFilter.SortType sortType) {
        return NewspaperFilterFactory.createCategoryFilter(category, sortType);
    }

    /**
     * The categories are ordered by the sort type the factory receives here, for the same order as
     * the filters.
     */
    public static List<Category> sortCategories(List<Category> categories, NewspaperFilter.SortType sortType) {
        return NewspaperFilterFactory.sortCategories(categories, sortType);
    }

    public static NewspaperFilter myPublications(NewspaperFilter.SortType sortType) {
        return NewspaperFilterFactory.createMyPublicationsFilter(sortType);
    }

    public static NewspaperFilter topMagazines(NewspaperFilter.SortType sortType) {
        return NewspaperFilterFactory.createTopMagazinesFilter(sortType);
    }

    public static NewspaperFilter topNewspapers(NewspaperFilter.SortType sortType) {
        return NewspaperFilterFactory.createTopNewspapersFilter(sortType);
    }
}
