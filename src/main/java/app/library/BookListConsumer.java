/*
 * Stateless function that requires a non-null List and otherwise does nothing but return Unit; it
 * holds no state, so the shared INSTANCE serves all callers.
 */
package app.library;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookListConsumer extends Lambda implements Function1 {
    public static final BookListConsumer INSTANCE = new BookListConsumer();

    public BookListConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((List) o, "it");
        return Unit.INSTANCE;
    }
}
