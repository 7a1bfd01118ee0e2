/*
 * Handles a fetched book list: it stores the list on the repository as its cached books, then
 * makes sure each book has a matching entry in the app's store service, creating one through the
 * library database adapter when none exists. It works through the existing AppContainer instance,
 * so that container must be set up before the handler runs.
 */
package books;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import java.util.List;

import wg.ArticleItem;
import app.di.AppContainer;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookListHandler extends Lambda<Unit> implements Function1<List<Book>, Unit> {
    public final DefaultBooksRepository repository;

    public BookListHandler(DefaultBooksRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Unit invoke(List<Book> books) {
        // The list is cached before the null check, so a null list is first stored and then fails
        // the check.
        this.repository.cachedBooks = books;
        Intrinsics.checkNotNull(books);
        for (Book book : books) {
            String cid = book.getCid();
            // Books missing from the local store are inserted into it.
            if (!AppContainer.getExistingInstance().getStoreService().findByCid(cid).isEmpty()) {
                continue;
            } else {
                Issue issueItem = new ArticleItem(book, null);
                // The database insert runs first, so the item already holds its returned serial id
                // when it is added to the store service.
                issueItem.serialId = MyLibraryItemDbAdapter.insertItem(issueItem);
                AppContainer.getExistingInstance().getStoreService().addItem(issueItem);
            }
        }
        return Unit.INSTANCE;
    }
}
