/*
 * Adapts a Kotlin function to the books adapter's listener interface. Each clicked book is checked
 * for null and then handed to the stored function, and visible-range changes are ignored.
 */
package app.publications.search;

import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.publications.adapter.BooksAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookClickListener implements BooksAdapter.Listener {

    public final Function1<Book, Unit> bookClickAction;

    public BookClickListener(Function1<? super Book, Unit> book) {
        this.bookClickAction = (Function1<Book, Unit>) book;
    }

    @Override
    public final void onBookClick(Book book) {
        // A null book throws here, so the action never receives null.
        Intrinsics.checkNotNullParameter(book, "book");
        this.bookClickAction.invoke(book);
    }

    @Override
    public final void onVisibleRangeChanged(int startIndex, int endIndex) {
    }
}
