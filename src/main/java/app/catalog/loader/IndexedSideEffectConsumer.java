/*
 * Runs a stored Kotlin callback for each value an RxJava stream delivers and throws away its
 * result. Kinds 0 to 9 and the default all null-check the callback and call it. Kinds 4 and 5 also
 * read a static value from PaymentOptionsFragment or CalendarPopupWindow before the call.
 */
package app.catalog.loader;

import app.ui.calendar.CalendarPopupWindow;
import app.ui.handlers2.PaymentOptionsFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Consumer} that forwards each value to the wrapped function; {@link #kind} tells the call
 * sites apart.
 */
public final class IndexedSideEffectConsumer implements Consumer {
    /**
     * The callback is not validated when the object is built, so a null callback fails on the
     * first accept.
     */
    public final Function1 action;

    public IndexedSideEffectConsumer(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Kind is fixed at construction; it picks a branch but does not change which function runs or
     * what it receives.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        // Kinds 10 and up, and negative kinds, go to the default branch, which makes the same
        // call.
        switch (kind) {
            case 0: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The value is passed through even when null, and exceptions from the callback
                // propagate out of accept.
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
                // The callback still receives just the emitted value; this flag is not handed to
                // it.
                int flag = PaymentOptionsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 5: {
                Function1 function = this.action;
                // The same holds for the mode: the callback gets only the emitted value.
                int mode = CalendarPopupWindow.DEFAULT_MODE;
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
            default: {
                Function1 function = this.action;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}
