/*
 * Callable that deletes the held Issue and returns Unit, which lets Single.fromCallable run the
 * delete on subscription.
 */
package app.library;

import app.issue2.Issue;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BookActionCallable implements Callable {
    public final Issue book;

    @Override
    public final Object call() {
        Issue book = this.book;
        // A null issue throws here, so delete is never reached.
        Intrinsics.checkNotNullParameter(book, "$it");
        book.delete();
        return Unit.INSTANCE;
    }

    /**
     * The issue is stored as given and checked only when call runs.
     */
    public BookActionCallable(Issue issue) {
        this.book = issue;
    }
}
