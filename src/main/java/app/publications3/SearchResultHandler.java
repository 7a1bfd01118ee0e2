/*
 * Success callback for one books search page in BookSearchViewModel. It wraps each book in a book
 * item and appends a loader item when the page has a next token. It takes the language and
 * category lists from the response or from the state already shown, posts a new SearchResultState,
 * and starts LoadDalraVanCoroutine. The next token is stored last.
 */
package app.publications3;

import app.access.Resource;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.dravino.android.core.catalog.books.model.PagedResultMetadata;
import com.evsanor.dravino.android.core.catalog.books.model.search.BookSearchAggregatesResponse;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SearchResultHandler extends Lambda implements Function1 {
    public final String query;
    /**
     * The value searchBooks read just before it set Loading, that is, the results shown when the
     * request started.
     */
    public final Resource<SearchResultState> current;
    public final BookSearchViewModel viewModel;

    public SearchResultHandler(String str, Resource<SearchResultState> resource, BookSearchViewModel bookSearchViewModel) {
        super(1);
        this.query = str;
        this.current = resource;
        this.viewModel = bookSearchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        BookPagedResult result = (BookPagedResult) obj;
        boolean hasMore = result.getNextToken() != null;
        Iterable books = result.getBooks();
        ArrayList resultPublications = new ArrayList(CollectionsKt.collectionSizeOrDefault(books, 10));

        for (Book book : (Iterable<Book>) books) {
            resultPublications.add(new HubItemView.Book(new HubItem.SingleBook(book)));
        }

        // Example: 20 books with a next token give 21 items, the last one a loader; 7 books with
        // no token give 7 items.
        List books1 = CollectionsKt.plus(resultPublications, hasMore ? CollectionsKt.listOf(new HubItemView.Loader()) : EmptyList.INSTANCE);

        List languages;
        SearchResultState resultState;

        // A null query is the first page: languages come from the response's aggregates, or an
        // empty list when the metadata or aggregates are missing.
        if (this.query == null) {
            PagedResultMetadata metadata = result.getMetadata();
            BookSearchAggregatesResponse aggregates;
            languages = (metadata != null && (aggregates = metadata.getAggregates()) != null)
                    ? aggregates.getLanguages() : EmptyList.INSTANCE;
        } else {
            // For a later page the languages of the earlier success are reused, so the choices do
            // not change while paging. Any current value that is not a success gives an empty
            // list.
            Resource.Success success = null;
            Resource resource = this.current;
            if (resource instanceof Resource.Success) {
                success = (Resource.Success) resource;
            }
            resultState = success != null ? (SearchResultState) success.data : null;
            if (resultState == null || (languages = resultState.languages) == null) {
                languages = EmptyList.INSTANCE;
            }
        }
        List categories;

        // Categories follow the same rule as languages.
        if (this.query == null) {
            PagedResultMetadata metadata = result.getMetadata();
            BookSearchAggregatesResponse aggregates;
            categories = (metadata != null && (aggregates = metadata.getAggregates()) != null)
                    ? aggregates.getCategories() : EmptyList.INSTANCE;
        } else {
            Resource.Success success = null;
            Resource resource = this.current;
            if (resource instanceof Resource.Success) {
                success = (Resource.Success) resource;
            }
            resultState = success != null ? (SearchResultState) success.data : null;
            if (resultState == null || (categories = resultState.bookCategories) == null) {
                categories = EmptyList.INSTANCE;
            }
        }
        BookSearchViewModel viewModel = this.viewModel;
        NewspaperFilter filter = viewModel.filter;
        // With no filter, nothing is posted and no coroutine starts, but the next token is still
        // stored.
        if (filter != null) {
            EmptyList empty = EmptyList.INSTANCE;
            // The item list holds only this page's books. The count is 0 for the first page and
            // the page's book count for a later one, for example 20. The other arguments are
            // passed as they stand.
            SearchResultState state = new SearchResultState(filter, books1, empty, empty, languages, null, null, categories, this.query == null ? 0 : result.getBooks().size(), false, 1536);
            viewModel.searchResultsData.setValue(new Resource.Success<>(state, false));

            // LoadDalraVanCoroutine is started after every posted result.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadDalraVanCoroutine(viewModel, null));
        }
        // Stored on every success, including a null token at the last page.
        this.viewModel.nextPageToken = result.getNextToken();
        return Unit.INSTANCE;
    }

}
