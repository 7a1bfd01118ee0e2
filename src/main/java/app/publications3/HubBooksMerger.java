/*
 * Success callback that merges a new page of books into the hub list of PublicationsHubViewModel.
 * It copies the captured items in order, replacing each Books section with one that holds the
 * section's existing single-book items, then the page's books, then a loader item if the page has
 * a next token. The result is published as a success in resultState.
 */
package app.publications3;

import app.access.Resource;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class HubBooksMerger extends Lambda implements Function1 {
    public final List<HubItemView<?>> items;
    public final PublicationsHubViewModel viewModel;

    public HubBooksMerger(List<? extends HubItemView<?>> list, PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.items = (List<HubItemView<?>>) (List) list;
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        BookPagedResult booksResult = (BookPagedResult) obj;
        Iterable<HubItemView<?>> items = this.items;
        // Every input item is added once, so the output keeps the input's length and order.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (HubItemView hubItemView : items) {
            if (hubItemView instanceof HubItemView.Books) {
                // Example: a section with 20 books and a loader, plus a 20-book page with a next
                // token, becomes 40 books followed by one loader.
                boolean hasMore = booksResult.getNextToken() != null;
                Iterable items2 = ((HubItemView.Books) hubItemView).getItems();
                ArrayList arrayList2 = new ArrayList();
                // Only SingleBook items are kept, so the earlier loader item is dropped before the
                // new loader is appended.
                for (Object next2 : items2) {
                    if (next2 instanceof HubItem.SingleBook) {
                        arrayList2.add(next2);
                    }
                }
                Iterable books = booksResult.getBooks();
                ArrayList newBooks = new ArrayList(CollectionsKt.collectionSizeOrDefault(books, 10));
                for (Book book : (Iterable<Book>) books) {
                    newBooks.add(new HubItem.SingleBook(book));
                }
                List merged = CollectionsKt.plus(CollectionsKt.plus(arrayList2, newBooks),
                        hasMore ? CollectionsKt.listOf(HubItem.Loader.INSTANCE) : EmptyList.INSTANCE);
                // Uses the default books filter and keeps the new token for the following page. The
                // section's standout value is carried over.
                hubItemView = new HubItemView.Books(merged, NewspaperFilterFactory.createBooksFilter$default(null, 3), booksResult.getNextToken(), ((HubItemView.Books) hubItemView).getStandout());
            }
            // Items that are not Books sections are copied unchanged.
            arrayList.add(hubItemView);
        }
        this.viewModel.resultState.setValue(new Resource.Success(arrayList, false));
        return Unit.INSTANCE;
    }
}
