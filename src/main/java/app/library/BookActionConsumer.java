/*
 * Function that ignores its Unit input, deletes the held Issue and returns Unit. BookLoadMapper
 * uses it after an article load.
 */
package app.library;

import app.issue2.Issue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookActionConsumer extends Lambda implements Function1 {
    public final Issue book;

    @Override
    public final Object invoke(Object o) {
        // A null input throws before delete runs.
        Intrinsics.checkNotNullParameter((Unit) o, "<anonymous parameter 0>");
        this.book.delete();
        return Unit.INSTANCE;
    }

    public BookActionConsumer(Issue issue) {
        super(1);
        this.book = issue;
    }
}
