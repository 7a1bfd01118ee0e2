/*
 * Client for the books service: it builds requests against the books url with the service
 * manager's default account, sends them as Rx Singles and maps each JSON reply through a small
 * parser function into a book or a paged result. searchBooks turns its filter lists into a search
 * body with category and language aggregates, continueSearch posts a continuation token for the
 * next page, and getBook fetches one book by id. Without a default account both search methods
 * return an empty page and send nothing. Loaded pages can be kept in a synchronized map keyed by
 * page size, query and filter.
 */
package app.books.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchAggregatesCategory;
import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchAggregatesLanguage;
import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchAggregatesRequest;
import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchContinuationRequestBody;
import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchContributorRequest;
import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchRequestBody;

import app.books.filter.BookSection;
import app.catalog.loader.IndexedMappingConsumer;
import app.json.GsonHolder;
import app.locations.FileLocations;
import app.mapping.ResultMapper;
import app.notification.CallbackDispatcher;
import base.StringBuilders;

import io.reactivex.Single;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import io.reactivex.internal.operators.single.SingleMap;

public final class BookRemoteDataSource
{
    public final ServiceManager client;
     public final Gson gson;

    public BookRemoteDataSource(ServiceManager client)
    {
        this.client = client;
        // This Gson keeps null fields, so request bodies carry explicit nulls for unset filters;
        // replies are parsed with the shared GsonHolder instance instead.
        gson = (new GsonBuilder()).serializeNulls().create();
    }

    public static final BookPagedResult parsePagedResult(BookRemoteDataSource dataSource, JsonElement result) {
        // Any reply that is not a JSON object, such as an array or JsonNull, becomes an empty page
        // rather than an error.
        return result.isJsonObject() ? GsonHolder.gson.fromJson(result, BookPagedResult.class) : new BookPagedResult(null, null, null, 7, null);
    }

    // Bit 0x2 of the mask drops the query, bit 0x80 passes an empty flag list.
    public static Single searchBooksWithDefaults$default(BookRemoteDataSource dataSource, int pageSize, String query, int mask) {
        // With mask 2, searchBooks(20) sends a null query; with mask 0 the query is kept. Both
        // shown callers leave bit 0x80 clear, so the flag list is null, and every other filter is
        // always null here.
        return dataSource.searchBooks(pageSize, (mask & 2) != 0 ? null : query, null, null, null, null, null, (mask & 128) != 0 ? EmptyList.INSTANCE : null);
    }

    public final Single<Book> getBook(String id)
    {
        // Fetches v1/books/ followed by the id, against the books url and the default account.
        Single single = new LocaleFormatter(this.getServiceUrl(), this.client.getDefault(), StringBuilders.concat("v1/books/", id)).fetch();
        final class BookParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object p0) {
                JsonElement result = (JsonElement) p0;
                return result.isJsonObject() ? GsonHolder.gson.fromJson(result, Book.class) : null;
            }

            public BookParser() {
                super(1);
            }
        }
        // SingleMap applies this mapper to the single reply, so the result is the parsed book.
        IndexedMappingConsumer mapper = new IndexedMappingConsumer(new BookParser(), 2);
        return new SingleMap<>(single, mapper);
    }


    public final Single<BookPagedResult> continueSearch(int pageSize, String continuationToken)
    {
        // Without a default account no request is made; the caller gets an empty page at once, the
        // same shape a non-object reply gives.
        if (this.client.getDefault() == null) {
            return Single.just(new BookPagedResult(null, null, null, 7, null));
        }
        BookSearchContinuationRequestBody requestBody = new BookSearchContinuationRequestBody(continuationToken, pageSize);
        LocaleFormatter httpClient = new LocaleFormatter(this.getServiceUrl(), this.client.getDefault(), "v1/books/search/continue");
        // The body must be set before post, which sends it; the null-keeping Gson writes it.
        httpClient.body = this.gson.toJson(requestBody);
        Single single = httpClient.post();
        final class ContinuationParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object p0) {
                JsonElement result = (JsonElement) p0;
                return parsePagedResult(BookRemoteDataSource.this, result);
            }

            public ContinuationParser() {
                super(1);
            }
        }
        // The reply goes through the same parsePagedResult as a fresh search, so continued pages
        // share its empty-page fallback.
        ResultMapper resultParser = new ResultMapper(new ContinuationParser(), 4);
        return new SingleMap<>(single, resultParser);
    }

    public final Single<BookPagedResult> searchBooks(int pageSize, String query, List<Integer> categoryIds, List<Integer> languageIds, List<Integer> yearIds, List<String> tags, List<kotlin.Pair<Integer, String>> contributors, List<? extends BookSection> flag)
    {
        if (this.client.getDefault() == null)
        {
            return Single.just(new BookPagedResult(null, null, null, 7, null));
        }
        ArrayList contributorIds;
        if (contributors != null)
        {
            // Each contributor pair becomes an entry of id and name, in list order; the list is
            // presized to the contributor count.
            contributorIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contributors, 10));
            for (kotlin.Pair<Integer, String> contributor : contributors)
            {
                contributorIds.add(new BookSearchContributorRequest(contributor.getFirst().intValue(), contributor.getSecond()));
            }
        } else
        {
            contributorIds = null;
        }
        // Only the first category id, or null for a null or empty list, goes into the category
        // aggregate; the full list still goes into the body.
        Integer catId = (categoryIds != null) ? kotlin.collections.CollectionsKt.firstOrNull(categoryIds) : null;
        BookSearchAggregatesCategory bookSearchAggregatesCategory = new BookSearchAggregatesCategory(null, "alpha", true, catId);
        BookSearchAggregatesLanguage bookSearchAggregatesLanguage = new BookSearchAggregatesLanguage(null, "alpha", true);
        BookSearchAggregatesRequest bookSearchAggregatesRequest = new BookSearchAggregatesRequest(bookSearchAggregatesLanguage, bookSearchAggregatesCategory);
        // Tags, category, language and year ids and the flag list go in as given, nulls included,
        // and the null-keeping Gson writes those nulls out.
        BookSearchRequestBody requestBody = new BookSearchRequestBody(query, tags, categoryIds, languageIds, contributorIds, null, pageSize, flag, null, bookSearchAggregatesRequest, yearIds, 288, null);
        LocaleFormatter formatter = new LocaleFormatter(this.getServiceUrl(), this.client.getDefault(), "v1/books/search");
        formatter.body = this.gson.toJson(requestBody);
        Single flax = formatter.post();
        final class SearchParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object p0) {
                JsonElement result = (JsonElement) p0;
                return parsePagedResult(BookRemoteDataSource.this, result);
            }

            public SearchParser() {
                super(1);
            }
        }
        // Parses as continueSearch does, but through a CallbackDispatcher.
        CallbackDispatcher callback = new CallbackDispatcher(new SearchParser(), 3);
        return new SingleMap<>(flax, callback);
    }

    public final String getServiceUrl()
    {
        String serviceUrl = FileLocations.booksUrl.get();
        // An unset books url gives an empty base, so requests are built against "" rather than
        // failing here.
        return serviceUrl == null ? "" : serviceUrl;
    }

    /**
     * Pages already loaded, by page size, continuation token and filter.
     */
    public final HashMap<List<Object>, BookPagedResult> pageCache = new HashMap<>();

    /**
     * The cached page for these params; an empty page (no books) when none is cached.
     */
    public final synchronized BookPagedResult getCachedPage(int pageSize, String query, NewspaperFilter filter)
    {
        // Arrays.asList compares by its elements, so a fresh list of equal values finds the stored
        // entry; for example page size 20 boxes to an Integer equal to a stored 20. Hits on the
        // filter depend on its equals.
        BookPagedResult cached = pageCache.get(Arrays.<Object>asList(pageSize, query, filter));
        return cached != null ? cached : new BookPagedResult();
    }

    public final synchronized void cachePage(int pageSize, String query, NewspaperFilter filter, BookPagedResult result)
    {
        // A second put with equal params replaces the earlier page; a stored null reads back as an
        // empty page.
        pageCache.put(Arrays.<Object>asList(pageSize, query, filter), result);
    }

    /**
     * A first page of all books, with no query and no filter.
     */
    public final Single<BookPagedResult> searchBooks(int pageSize)
    {
        // Mask 2 clears the query, so only the page size reaches the request, with every list
        // null.
        return searchBooksWithDefaults$default(this, pageSize, null, 2);
    }

    /**
     * A first page of the books matching the query.
     */
    public final Single<BookPagedResult> searchBooks(int pageSize, String query)
    {
        // Mask 0 keeps the query, while every filter list, flags included, goes as null.
        return searchBooksWithDefaults$default(this, pageSize, query, 0);
    }

}
