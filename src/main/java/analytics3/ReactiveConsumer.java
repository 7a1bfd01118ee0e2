/*
 * Wraps a Kotlin Function1 so that RxJava code can subscribe with it as a Consumer. accept
 * forwards each item to the stored function, discards its result, and uses kind only to choose a
 * branch.
 */
package analytics3;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.mylibrary.LibraryState;
import app.home3.MoreFragment;
import app.feed.FeedSelector;

/**
 * Adapts a Kotlin Function1 to Consumer. All seventeen branches check the stored function and invoke
 * it with the value, so kind only selects a branch. Any value outside 0 to 15 takes the default
 * branch, which has the same effect.
 */
public final class ReactiveConsumer implements Consumer {
    /**
     * Fixed at construction and read only by the switch in accept.
     */
    public final int kind;
    /**
     * Not checked when stored, so a null function surfaces only on the first accept call.
     */
    public final Function1 function;

    /**
     * Takes the function first and the kind second, the reverse of the field order.
     */
    public ReactiveConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // Consumer
    public final void accept(Object value) {
        // Each branch ends in return, so exactly one invocation of the function happens per item,
        // whatever kind holds.
        switch (this.kind) {
            case 0: {
                Function1 callback = this.function;
                // Throws when the stored function is null. The item is forwarded as it is,
                // including null.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // An exception thrown by the function propagates out of accept to the RxJava
                // caller, and the function's return value is dropped.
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
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                Function1 callback = this.function;
                // Reading LibraryState.MODE initializes LibraryState on first use, if that has not
                // already happened. The callback then runs as in the other branches.
                LibraryState.Mode mode = LibraryState.MODE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                Function1 callback = this.function;
                // Reads MoreFragment.REQUEST_NONE into a local, then applies the same null check
                // and invocation as case 0.
                int request = MoreFragment.REQUEST_NONE;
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
            case 10: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 11: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 12: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 14: {
                Function1 callback = this.function;
                // Reading FeedSelector.INSTANCE initializes FeedSelector on first use. The
                // function then runs just as in case 0.
                FeedSelector feedSelector = FeedSelector.INSTANCE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            default: {
                // Kinds below 0 or above 15, for example -1 or 16, land here and still invoke the
                // function once with the item.
                Function1 callback = this.function;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}
