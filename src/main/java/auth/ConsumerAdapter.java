/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Every kind value ends in the same
 * null check and invocation of action with the item, so kind does not change the outcome.
 * ExternalAuthProvider.startAuth uses kind 0 to wrap AuthErrorHandler as the error consumer of its
 * Single.
 */
package auth;

import app.home4.MultipleRssHomeController;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
    /**
     * Selects one of the switch branches. Values outside 0 to 5 take the default branch, which
     * behaves the same.
     */
    public final int kind;
    /**
     * The constructor stores this unchecked, so a null action fails only at the first accept,
     * through the Intrinsics check.
     */
    public final Function1 action;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Any exception thrown by the action propagates out of accept to the RxJava caller.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.action;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.action;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.action;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.action;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.action;
                MultipleRssHomeController.Companion companion = MultipleRssHomeController.companion;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            default:
                Function1 function17 = this.action;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
        }
    }

    public ConsumerAdapter(Function1 function1, int i) {
        this.kind = i;
        this.action = function1;
    }
}
