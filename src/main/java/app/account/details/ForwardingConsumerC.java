/*
 * Turns a Kotlin one-argument function into an RxJava Consumer. On every accept the stored
 * function is null-checked and invoked with the incoming value, and its return value is dropped.
 * Only kind 6 does more: it reads HomeFragment's companion first so that class is initialized
 * before the call. All other kinds, including 4 and values outside 0 to 10, forward directly.
 */
package app.account.details;

import app.home4.HomeFragment;

public final class ForwardingConsumerC implements io.reactivex.functions.Consumer {
    /**
     * May be null at construction; the check in accept then throws on the first value instead.
     */
    public final kotlin.jvm.functions.Function1 function;
    /**
     * Kind 4 has no case of its own, so like any unlisted value it runs the default branch, which
     * behaves like cases 0 to 3.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 function1;
        String str;
        // For example, kind 6 with obj "x" loads HomeFragment's companion and then calls
        // function("x"), while kind 2 calls function("x") alone.
        switch (this.kind) {
            case 0:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                function1 = this.function;
                str = "$tmp0";
                HomeFragment.Companion homeCompanion = HomeFragment.Companion; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, str);
                // The invocation runs on whatever thread delivers the value, since this consumer
                // does no scheduling of its own.
                function1.invoke(obj);
                return;
            case 7:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 8:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 9:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 10:
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                str = "$tmp0";
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, str);
                function1.invoke(obj);
                return;
        }
    }

    /**
     * Neither argument is validated, and only the switch reads i.
     */
    public ForwardingConsumerC(kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }
}
