package app.accounts.settings;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Consumer} for library events that hands each event to the wrapped Kotlin function; the
 * kind only tells the call sites apart, every kind forwards the same way.
 */
public final class LibraryController implements Consumer {
    public final Function1 function;
    public final int kind;

    public LibraryController(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(value);
    }
}
