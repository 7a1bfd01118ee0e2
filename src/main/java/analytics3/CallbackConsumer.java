/*
 * Wraps a Kotlin Function1 so that RxJava code can use it as a Consumer. accept forwards each
 * emitted value to the stored function and discards the function's return value.
 */
package analytics3;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.mylibrary.LibraryState;
import app.home3.MoreFragment;

/**
 * Adapts a Kotlin Function1 to Consumer. Every kind runs the same steps, so kind only picks a
 * branch. Any value outside 0 to 9 takes the default branch, which behaves the same way.
 */
public final class CallbackConsumer implements Consumer {
    /**
     * Set once by the constructor and read only by the switch in accept.
     */
    public final int kind;
    /**
     * Not checked at construction, so a null function fails only when the first value arrives.
     */
    public final Function1 function;

    /**
     * Takes the function first and the kind second, the reverse of the field order.
     */
    public CallbackConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // Consumer
    public final void accept(Object value) {
        // Every branch ends in return, so each accepted value invokes the function exactly once.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.function;
                // Throws when the stored function is null. The value itself is not checked and is
                // forwarded even when it is null.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Any exception thrown by the function propagates out of accept to the RxJava
                // caller.
                callback.invoke(value);
                return;
            }
            case 1: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                Function1 callback = this.function;
                // Reading LibraryState.MODE initializes LibraryState on first use, if that has not
                // already happened. After that, the branch does exactly what case 0 does.
                LibraryState.Mode mode = LibraryState.MODE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                Function1 callback = this.function;
                // Apart from reading MoreFragment.REQUEST_NONE into a local, this branch matches
                // case 0.
                int request = MoreFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 9: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            default: {
                // Kinds such as -1 or 10 land here and still invoke the function once with the
                // value.
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}
