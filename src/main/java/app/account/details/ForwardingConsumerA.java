/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each accept checks that the stored
 * function is non-null, invokes it with the emitted value and discards whatever it returns. kind
 * does not change what is called; it only decides whether a class is first loaded by reading its
 * static field: FlowFragment for 3, LayoutRect for 4, Main for 5 and MyLibraryFragment's companion
 * for 6. Kinds 0 to 2, 7 and every other value forward directly.
 */
package app.account.details;

import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.oem.Main;
import fragments.LayoutRect;
import app.mylibrary.MyLibraryFragment;

public final class ForwardingConsumerA implements io.reactivex.functions.Consumer {
    /**
     * Set once at construction and not checked there, so a null function passes the constructor
     * and throws only on the first accept.
     */
    public final kotlin.jvm.functions.Function1 function;
    /**
     * Selects the branch in accept. Values outside 0 to 7 are accepted and take the default
     * branch.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 function1;
        String str;
        // For example, kind 4 reads LayoutRect.classInit and then invokes function with obj, while
        // kind 9 goes straight to the invoke.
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
                kotlin.jvm.functions.Function1 callback = this.function;
                int flowFragmentInit = FlowFragment.DEFAULT_INT; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 4:
                function1 = this.function;
                int layoutRectInit = LayoutRect.classInit; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                function1 = this.function;
                int mainInit = Main.classInit; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                function1 = this.function;
                MyLibraryFragment.Companion myLibraryCompanion = MyLibraryFragment.Companion; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 7:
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
     * Any int is accepted for i, and only the switch reads it.
     */
    public ForwardingConsumerA(kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }
}
