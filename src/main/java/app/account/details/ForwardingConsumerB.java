/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so that a stream's values can be
 * handed to it. accept null-checks the stored function, invokes it with each value and ignores the
 * result. Kinds 0 through 10 forward with no other work. Any other kind first reads
 * LibraryItemViewModel's static field so that class is loaded before the call.
 */
package app.account.details;

import app.download.LibraryItemViewModel;

public final class ForwardingConsumerB implements io.reactivex.functions.Consumer {
    /**
     * Not null-checked here, so a null function fails on the first accept, inside the subscriber,
     * rather than when the consumer is built.
     */
    public final kotlin.jvm.functions.Function1 function;
    /**
     * Chooses the switch branch. The eleven numbered cases behave identically, so the only thing
     * that matters is whether kind lies in 0 to 10.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 function1;
        String str;
        // For example, kind 3 invokes function at once, while kind 11 or -1 touches
        // LibraryItemViewModel first and then invokes it with the same obj.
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
            case 4:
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
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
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
                int libraryItemInit = LibraryItemViewModel.classInit; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, str);
                // The same value reaches the function whichever branch ran; nothing is transformed
                // or buffered.
                function1.invoke(obj);
                return;
        }
    }

    /**
     * Both fields are final, so the chosen branch never changes over the consumer's life.
     */
    public ForwardingConsumerB(kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }
}
