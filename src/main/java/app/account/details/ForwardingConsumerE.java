/*
 * Presents a Kotlin one-argument function as an RxJava Consumer. Each accept null-checks the
 * function, invokes it with the emitted value and drops any result. kind selects a branch that may
 * first load a class by reading its static field: CategoryFragment for 3, and LibraryItemViewModel
 * for every value outside 0 to 8. The remaining kinds forward at once.
 */
package app.account.details;

import app.category.CategoryFragment;
import app.download.LibraryItemViewModel;

public final class ForwardingConsumerE implements io.reactivex.functions.Consumer {
    /**
     * May be null when built; the null check in accept then throws on the first item.
     */
    public final kotlin.jvm.functions.Function1 function;
    /**
     * Any int is valid: 0 to 8 pick numbered cases, and everything else reaches the default.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 function1;
        String str;
        // For example, kind 3 reads CategoryFragment.classInit before invoking function with obj,
        // kind 9 reads LibraryItemViewModel's field instead, and kind 5 invokes directly.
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
                int categoryInit = CategoryFragment.classInit; // triggers class initialization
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
            default:
                str = "$tmp0";
                function1 = this.function;
                int libraryItemInit = LibraryItemViewModel.classInit; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, str);
                // Exceptions from the function propagate out of accept unchanged.
                function1.invoke(obj);
                return;
        }
    }

    /**
     * Arguments are stored as given, in the order function then kind.
     */
    public ForwardingConsumerE(kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }
}
