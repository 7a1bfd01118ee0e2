/*
 * Builds NewspaperFilter values for the catalog screens, and sorts, filters and reorders lists of
 * publications and categories. Most builders construct a NewspaperFilter from a mode, a title read
 * from the app resources and a sort type. They then set fields such as the key, category, services
 * or publication type. Builders that read strings or the user's sort type go through the app
 * container; create() does not. The list helpers return new lists and leave the caller's list as
 * it was. The one exception is promoteLocals with no country code, which returns the input list
 * itself.
 */
package com.evsanor.dravino.android.core.catalog;

import app.di.AppContainerKt;

import com.evsanor.dravino.android.core.Service;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import app.catalog4.Category;
import app.catalog4.CategoryOrderComparator;
import app.catalog4.FunctionComparator;

import rf.CatalogRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Only static factory and helper methods, with no state of its own.
 */
public final class NewspaperFilterFactory {
    /**
     * Starts from the all filter, so the books filter inherits its id, user sort type, header,
     * schedule, states and visibility. It then switches the publication type to books. A null
     * title falls back to the localized books string.
     */
    public static final NewspaperFilter createBooksFilter(String str, NewspaperFilter.Subject subject) {
        NewspaperFilter createAllFilter = createAllFilter();
        createAllFilter.publicationType = Publication2.PublicationType.Book;
        if (str == null) {
            str = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.books);
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
        createAllFilter.title = str;
        // The key names the subject: a subject with id 7 gives "books.7", and with no subject the
        // string concatenation gives "books.null".
        createAllFilter.setKey("books." + (subject != null ? subject.id : null));
        createAllFilter.subject = subject;
        return createAllFilter;
    }

    /**
     * Kotlin default-argument entry: bit 2 of the mask clears the subject. The title is always
     * passed as null, so the resource title is used.
     */
    public static NewspaperFilter createBooksFilter$default(NewspaperFilter.Subject subject, int i) {
        if ((i & 2) != 0) {
            subject = null;
        }
        return createBooksFilter(null, subject);
    }

    /**
     * The books filter (books title, no subject) narrowed to one list of the books catalog, e.g.
     * the featured books. The last argument is the Kotlin defaults mask of the caller; every
     * argument it could default is already given.
     */
    public static final NewspaperFilter booksFilter(NewspaperFilter.Filter filter, int defaults) {
        NewspaperFilter booksFilter = createBooksFilter(null, null);
        booksFilter.filter = filter;
        return booksFilter;
    }

    /**
     * The items of the list (publications or library issues) whose title holds the query, case
     * ignored, in their order; a null or empty query keeps every item. The input list is not
     * changed. The last argument is the Kotlin defaults mask of the caller; the query is always
     * given.
     */
    public static final List filterList(List list, String query, int defaults) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (query == null || query.length() == 0) {
            // An empty query returns a copy rather than the input list, so the caller may change
            // the result freely.
            return new ArrayList(list);
        }
        ArrayList result = new ArrayList();
        for (Object item : list) {
            // Only publications and library issues give a title here. Once a query is given, any
            // other item, or one with a null title, is dropped.
            String title = null;
            if (item instanceof Publication2) {
                title = ((Publication2) item).getTitle();
            } else if (item instanceof app.issue2.Issue) {
                title = ((app.issue2.Issue) item).getTitle();
            }
            // Case-insensitive substring test: the query "times" keeps an item titled "The Times".
            if (title != null && StringsKt.contains(title, query, true)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The plain books filter: books title, no subject and no books-catalog list. */
    public static final NewspaperFilter defaultBooksFilter() {
        return createBooksFilter(null, null);
    }

    /** The plain all-publications filter of create(), narrowed to the given services. */
    public static final NewspaperFilter forServices(List<Service> services) {
        NewspaperFilter newspaperFilter = create();
        newspaperFilter.setServices(services);
        return newspaperFilter;
    }

    /** Same as createAllFilter. */
    public static final NewspaperFilter all() {
        return createAllFilter();
    }

    /** Same as createCategoryFilter. */
    public static final NewspaperFilter forCategory(Category category, NewspaperFilter.SortType sortType) {
        return createCategoryFilter(category, sortType);
    }

    /** Same as createTopMagazinesFilter. */
    public static final NewspaperFilter topMagazines(NewspaperFilter.SortType sortType) {
        return createTopMagazinesFilter(sortType);
    }

    /** Same as createTopNewspapersFilter. */
    public static final NewspaperFilter topNewspapers(NewspaperFilter.SortType sortType) {
        return createTopNewspapersFilter(sortType);
    }

    public static final NewspaperFilter createCategoryFilter(Category category, NewspaperFilter.SortType sortType) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(sortType, "sort");
        // The category's display name becomes the title. Unlike the all filter, no id, states or
        // visibility flags are set.
        NewspaperFilter newspaperFilter = new NewspaperFilter(NewspaperFilter.FilterMode.All, category.getDisplayName(), sortType, null, null, false, false, null, null, -8);
        newspaperFilter.category = category;
        // The key is built from the slug, so a slug "sports" gives "category.sports".
        newspaperFilter.setKey("category." + category.getSlug());
        return newspaperFilter;
    }

    /** A plain filter over all publications, sorted by rate; callers narrow it (service, cids). */
    public static final NewspaperFilter create() {
        return new NewspaperFilter(NewspaperFilter.FilterMode.All);
    }

    /**
     * The default filter of search and list screens: the plain all-publications filter of
     * create(). Needs no container, so it is safe in static initialisers.
     */
    public static final NewspaperFilter createDefault() {
        return create();
    }

    /**
     * Delegates to createDefault, so it returns the same plain all-publications filter.
     */
    public static final NewspaperFilter defaultFilter() {
        return createDefault();
    }

    /**
     * Needs the app container: the title comes from the app resources and the sort type from the
     * stored user settings. Changing the user's sort therefore changes every filter built
     * afterwards.
     */
    public static final NewspaperFilter createAllFilter() {
        NewspaperFilter.FilterMode filterMode = NewspaperFilter.FilterMode.All;
        String string = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.all);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        NewspaperFilter.SortType newspaperSortType = AppContainerKt.getAppContainer().getUserSettings().getSortType();
        Intrinsics.checkNotNullExpressionValue(newspaperSortType, "getNewspaperSortType(...)");
        NewspaperFilter newspaperFilter = new NewspaperFilter(filterMode, string, newspaperSortType, null, null, false, false, null, null, -8);
        // The lines below mark the filter sortable, with a header and schedule, limited to the
        // default catalog state and visible. createBooksFilter relies on all of these being set
        // here.
        newspaperFilter.id = "all";
        newspaperFilter.sortable = true;
        newspaperFilter.showHeader = true;
        newspaperFilter.hasSchedule = true;
        newspaperFilter.states = CollectionsKt.listOf(CatalogRepository.DEFAULT);
        newspaperFilter.visible = true;
        return newspaperFilter;
    }

    /**
     * Same setup as the all filter but in favorites mode, with the my publications title and no
     * schedule flag. The given services list is stored by reference.
     */
    public static final NewspaperFilter createFavoritesFilter(List<Service> list) {
        NewspaperFilter.FilterMode filterMode = NewspaperFilter.FilterMode.Favorites;
        String string = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.my_publications);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        NewspaperFilter.SortType newspaperSortType = AppContainerKt.getAppContainer().getUserSettings().getSortType();
        Intrinsics.checkNotNullExpressionValue(newspaperSortType, "getNewspaperSortType(...)");
        NewspaperFilter newspaperFilter = new NewspaperFilter(filterMode, string, newspaperSortType, null, null, false, false, null, null, -8);
        newspaperFilter.id = "favorites";
        newspaperFilter.sortable = true;
        newspaperFilter.showHeader = true;
        newspaperFilter.states = CollectionsKt.listOf(CatalogRepository.DEFAULT);
        newspaperFilter.visible = true;
        newspaperFilter.services = list;
        return newspaperFilter;
    }

    /**
     * A bare favorites filter: the caller's sort and the my publications title, without the id,
     * flags, states or services that createFavoritesFilter sets.
     */
    public static final NewspaperFilter createMyPublicationsFilter(NewspaperFilter.SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sort");
        NewspaperFilter.FilterMode filterMode = NewspaperFilter.FilterMode.Favorites;
        String string = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.my_publications);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new NewspaperFilter(filterMode, string, sortType, null, null, false, false, null, null, -8);
    }

    /** All publications under the media tree's top publications title, in the caller's sort. */
    public static final NewspaperFilter topPublicationsFilter(NewspaperFilter.SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sort");
        String string = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.android_auto_top_publications);
        return new NewspaperFilter(NewspaperFilter.FilterMode.All, string, sortType, null, null, false, false, null, null, -8);
    }

    /** Same as createTopMagazinesFilter. */
    public static final NewspaperFilter magazinesFilter(NewspaperFilter.SortType sortType) {
        return createTopMagazinesFilter(sortType);
    }

    /** The recently added publications, in the caller's sort. */
    public static final NewspaperFilter recentFilter(NewspaperFilter.SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sort");
        String string = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.android_auto_recently_added);
        return new NewspaperFilter(NewspaperFilter.FilterMode.Recently, string, sortType, null, null, false, false, null, null, -8);
    }

    /**
     * The Magazine type goes in as the fourth constructor argument, next to the top magazines
     * title.
     */
    public static final NewspaperFilter createTopMagazinesFilter(NewspaperFilter.SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sort");
        NewspaperFilter.FilterMode filterMode = NewspaperFilter.FilterMode.All;
        String string = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.top_magazines);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new NewspaperFilter(filterMode, string, sortType, Publication2.PublicationType.Magazine, null, false, false, null, null, -40);
    }

    /**
     * Same as the magazines builder, but with the Newspaper type and the top newspapers title.
     */
    public static final NewspaperFilter createTopNewspapersFilter(NewspaperFilter.SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sort");
        NewspaperFilter.FilterMode filterMode = NewspaperFilter.FilterMode.All;
        String string = AppContainerKt.getAppContainer().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.top_newspapers);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new NewspaperFilter(filterMode, string, sortType, Publication2.PublicationType.Newspaper, null, false, false, null, null, -40);
    }

    /**
     * Works on a copy. It collects up to six publications whose tagline equals the text (case
     * ignored), then moves them to the front in the order found; the rest keep their order. For
     * example, taglines x, A, y, a with text "a" give A, a, x, y.
     */
    public static final List<Publication2> moveMatchesToFront(List<? extends Publication2> list, String str) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<Publication2> mutableList = CollectionsKt.toMutableList(list);
        ArrayList arrayList = new ArrayList();
        Iterator it = ((ArrayList) mutableList).iterator();
        while (it.hasNext()) {
            Publication2 publication2 = (Publication2) it.next();
            // at most six matches are moved to the front
            if (arrayList.size() == 6) {
                break;
            }
            if (StringsKt.equals(publication2.getTagline(), str, true)) {
                arrayList.add(publication2);
            }
        }
        if (!arrayList.isEmpty()) {
            // removeAll drops every element equal to a match before the matches are re-inserted at
            // index 0, so no match appears twice.
            mutableList.removeAll(arrayList);
            mutableList.addAll(0, arrayList);
        }
        return mutableList;
    }

    /**
     * Order sort uses the category order comparator and breaks ties by display name. Every other
     * sort type orders by display name alone. compareValues puts a null name before any non-null
     * one.
     */
    public static final List<Category> sortCategories(List<Category> list, NewspaperFilter.SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sort");
        switch (sortType) {
            case Order:
                return CollectionsKt.sortedWith(list, ComparisonsKt.then(CategoryOrderComparator.INSTANCE, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        return ComparisonsKt.compareValues(((Category) obj).getDisplayName(), ((Category) obj2).getDisplayName());
                    }
                }));
            default:
                return CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        return ComparisonsKt.compareValues(((Category) obj).getDisplayName(), ((Category) obj2).getDisplayName());
                    }
                });
        }
    }

    /**
     * Returns a new sorted list. Kotlin's sortedWith is stable, so equal items keep their input
     * order. The hot spot cid list is read only by FeaturedByHotSpotOrder.
     */
    public static final List<Publication2> sortPublications(List<? extends Publication2> list, NewspaperFilter.SortType sortType, List<String> list2) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(sortType, "sort");
        switch (sortType) {
            case Title:
                return CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        return ComparisonsKt.compareValues(((Publication2) obj).getTitle(), ((Publication2) obj2).getTitle());
                    }
                });
            case Rate: {
                // Highest sortOrder first, because the arguments are swapped; ties are broken by
                // title ascending. For example, sortOrder 9 "B", 9 "A", 5 "C" gives A, B, C.
                Comparator comparator = new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        return ComparisonsKt.compareValues(((Publication2) obj2).sortOrder, ((Publication2) obj).sortOrder);
                    }
                };
                return CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        int compare = comparator.compare(obj, obj2);
                        return compare == 0 ? ComparisonsKt.compareValues(((Publication2) obj).title, ((Publication2) obj2).title) : compare;
                    }
                });
            }
            // Lowest featuredOrder first; a null value sorts before any number.
            case FeaturedOrder:
                return CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        return ComparisonsKt.compareValues(((Publication2) obj).featuredOrder, ((Publication2) obj2).featuredOrder);
                    }
                });
            // Lowest rank first.
            case Order:
                return CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        return ComparisonsKt.compareValues(((Publication2) obj).rank, ((Publication2) obj2).rank);
                    }
                });
            // Newest issue date first; the arguments are swapped as for Rate.
            case Date:
                return CollectionsKt.sortedWith(list, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        return ComparisonsKt.compareValues(((Publication2) obj2).issueDate, ((Publication2) obj).issueDate);
                    }
                });
            case FeaturedByHotSpotOrder: {
                // orders by position of the publication's cid in the hot spot list
                final class HotSpotIndexComparison extends Lambda implements Function2 {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Publication2 first = (Publication2) obj;
                        Publication2 second = (Publication2) obj2;
                        // A cid missing from the list, or a null list, gives -1, so such
                        // publications come before listed ones. For example, list [b, a] with cids
                        // a, b, c gives c, b, a.
                        int firstIndex = list2 != null ? list2.indexOf(first.cid) : -1;
                        int secondIndex = list2 != null ? list2.indexOf(second.cid) : -1;
                        return Intrinsics.compare(firstIndex, secondIndex);
                    }

                    public HotSpotIndexComparison() {
                        super(2);
                    }
                }
                HotSpotIndexComparison hotSpotIndexComparison = new HotSpotIndexComparison();
                // The two-argument comparison is handed to FunctionComparator, and sortedWith uses
                // that as the comparator.
                return CollectionsKt.sortedWith(list, new FunctionComparator(hotSpotIndexComparison, 0));
            }
            default:
                // A sort type not handled above throws instead of returning the list.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Kotlin default-argument entry: bit 1 selects Rate. Bit 2 passes an empty hot spot list;
     * otherwise null is passed. Either way hot spot order sees -1 for every publication and keeps
     * the input order.
     */
    public static List sortPublications$default(List list, NewspaperFilter.SortType sortType, int i) {
        if ((i & 1) != 0) {
            sortType = NewspaperFilter.SortType.Rate;
        }
        List list2 = null;
        if ((i & 2) != 0) {
            list2 = CollectionsKt.emptyList();
        }
        return sortPublications(list, sortType, list2);
    }

    /**
     * Puts the publications of the given country (by the ISO or catalog code of their country)
     * first, each group keeping its order. A null country code leaves the list as it is.
     */
    public static final List<Publication2> promoteLocals(List<Publication2> list, String countryCode) {
        // With no country code the input list itself is returned, not a copy.
        if (countryCode == null || countryCode.length() == 0) {
            return list;
        }
        ArrayList<Publication2> locals = new ArrayList<>();
        ArrayList<Publication2> others = new ArrayList<>();
        for (Publication2 publication : list) {
            app.catalog4.CountryCount country = publication.details;
            // Matches either code case-insensitively, so "de" matches an isoCode "DE". A
            // publication with no details counts as not local.
            boolean local = country != null && (countryCode.equalsIgnoreCase(country.isoCode) || countryCode.equalsIgnoreCase(country.code));
            (local ? locals : others).add(publication);
        }
        // Locals come first, then the others, each group in input order: [fr1, de1, fr2, de2] with
        // "de" gives de1, de2, fr1, fr2.
        locals.addAll(others);
        return locals;
    }
}
