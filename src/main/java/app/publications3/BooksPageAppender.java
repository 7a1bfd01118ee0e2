/*
 * Success callback for one page of books in a SearchViewModel. It builds a new list from the books
 * captured when the request started, followed by the page's books. It publishes that list as a
 * success in bookResultsLiveData and stores the page's next token for the following request.
 */
package app.publications3;

import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;
import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.MutableLiveData;

public final class BooksPageAppender extends Lambda implements Function1 {
    public final List<Book> existingBooks;
    public final SearchViewModel viewModel;

    public BooksPageAppender(List<Book> existingBooks, SearchViewModel bookViewModel) {
        super(1);
        this.existingBooks = existingBooks;
        this.viewModel = bookViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        BookPagedResult result = (BookPagedResult) obj;
        ArrayList arrayList = new ArrayList();
        List<Book> existingBooks = this.existingBooks;
        // A null captured list counts as no earlier books, so only the page's books are shown.
        if (existingBooks != null) {
            arrayList.addAll(existingBooks);
        }
        arrayList.addAll(result.getBooks());
        MutableLiveData bookResultsLiveData = this.viewModel.bookResultsLiveData;
        Resource.Success success;
        // The success is published only if the LiveData already holds a value; otherwise it is set
        // to null. The flag is true exactly when a next token exists: a token gives true, and a
        // null token gives false.
        if ((Resource) bookResultsLiveData.getValue() != null) {
            success = new Resource.Success(arrayList, result.getNextToken() != null);
        } else {
            success = null;
        }
        bookResultsLiveData.setValue(success);
        // A null token here means no further page is requested.
        this.viewModel.nextPageToken = result.getNextToken();
        return Unit.INSTANCE;
    }
}
