/*
 * Resets a book's library entry to a blank state when called. call finds the entry through the
 * helper's findLibraryBookItem. It clears the entry's state, download and license and zeroes its
 * flags. It then writes the flags and then the whole item back through the database adapter.
 */
package app.books.open;

import com.evsanor.dravino.android.core.catalog.books.model.Book;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.library.db.MyLibraryItemDbAdapter;
import app.issue2.Issue;

final class BookCacheResetCallable implements Callable<Unit> {
    public final OpenBookHelper controller;
    public final Book book;

    public BookCacheResetCallable(OpenBookHelper libraryController, Book book) {
        this.controller = libraryController;
        this.book = book;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        OpenBookHelper libraryController = this.controller;
        Book book = this.book;
        Intrinsics.checkNotNullParameter(libraryController, "this$0");
        Intrinsics.checkNotNullParameter(book, "$book");
        Issue item = libraryController.findLibraryBookItem(book);
        // When the book has no library entry, nothing is written and the call still returns Unit.
        if (item != null) {
            item.resetState();
            item.clearDownload();
            item.clearLicense();
            item.flags.set(0);
            MyLibraryItemDbAdapter.updateState(item.serialId, item.getFlags());
            MyLibraryItemDbAdapter.updateItem(item);
        }
        return Unit.INSTANCE;
    }
}
