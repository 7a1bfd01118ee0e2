/*
 * Serves as both an RxJava Consumer and an RxJava Function around one stored Kotlin function, so a
 * single instance can be passed wherever either is expected. Accept forwards the value and drops
 * the result, identically for every kind. Apply requires a non-null input and casts the result to
 * a type chosen by kind. Because both methods share kind, it only matters on the apply path.
 */
package app.catalog.loader;

import app.listing.ListLoader;

import com.evsanor.dravino.android.core.catalog.books.model.Book;

import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import dalsanor.DalsaNorFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

/**
 * {@link Consumer} and {@link Function} that hands each value to the wrapped function and, when
 * mapping, casts the result to the type expected at the call site selected by {@link #kind}.
 */
public final class IndexedMappingConsumer implements Consumer, Function {
    /**
     * The action is null-checked on each call in either method, never in the constructor.
     */
    public final Function1 action;

    public IndexedMappingConsumer(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * One value drives both switches: accept lists kinds 0 to 15 and apply lists kinds 0 to 4,
     * each with a default.
     */
    public final int kind;

    @Override
    public void accept(Object obj) {
        // All seventeen branches here, 0 to 15 and the default, run the same null check and call,
        // so a kind of 9 behaves exactly like 0.
        switch (kind) {
            case 0: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Null values reach the function unchecked, and any exception it throws leaves
                // accept.
                function.invoke(obj);
                return;
            }
            case 1: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 2: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 3: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 5: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 6: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 7: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 9: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 10: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 11: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 12: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 13: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 14: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 15: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind maps to the result type: 0 to Pair, 1 to List, 2 to Book, 3 and 4 to SingleSource,
        // and 5 or any other value to CompletableSource. For example, kind 9 gives a
        // ClassCastException unless the function returns a CompletableSource or null.
        switch (kind) {
            case 0: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // On this path the input must be non-null, unlike in accept.
                Intrinsics.checkNotNullParameter(obj, "p0");
                // A null result passes the cast and is returned as null.
                return (Pair) function.invoke(obj);
            }
            case 1: {
                Function1 function = this.action;
                // Apart from reading ListLoader's companion, this branch matches the others, and
                // the function's result must be a List.
                ListLoader.Companion companion = ListLoader.companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) function.invoke(obj);
            }
            case 2: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                // Kind 2 expects a Book; any other non-null result type fails at this cast.
                return (Book) function.invoke(obj);
            }
            case 3: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) function.invoke(obj);
            }
            case 4: {
                Function1 function = this.action;
                // Kind 4 also reads DalsaNorFragment's companion before the call, and like kind 3
                // it requires a SingleSource result.
                DalsaNorFragment.Companion companion = DalsaNorFragment.Companion;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) function.invoke(obj);
            }
            default: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(obj, "p0");
                // The default catches every kind other than 0 to 4. So a kind that hits a numbered
                // accept branch, such as 12, still lands here when used for mapping.
                return (CompletableSource) function.invoke(obj);
            }
        }
    }
}
