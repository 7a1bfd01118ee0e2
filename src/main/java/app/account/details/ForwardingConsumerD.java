/*
 * Bridges a Kotlin one-argument function to RxJava's Consumer interface. It null-checks the stored
 * function, calls it with each received value and ignores the result. Two kinds first touch a
 * class so that it is initialized: 2 reads MyLibraryFragment's companion and 3 reads
 * DownloadedExpandedView's static field. Kinds 0, 1, 4 to 7 and any other value forward with no
 * extra step.
 */
package app.account.details;

import app.mylibrary.MyLibraryFragment;
import com.evsanor.dravino.android.oem.publications.view.DownloadedExpandedView;

public final class ForwardingConsumerD implements io.reactivex.functions.Consumer {
    /**
     * Not checked in the constructor; a null only surfaces as an exception when accept first runs.
     */
    public final kotlin.jvm.functions.Function1 function;
    /**
     * Fixed at construction and read only by accept's switch.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        kotlin.jvm.functions.Function1 function1;
        String str;
        // For example, kind 3 reads DownloadedExpandedView.classInit and then invokes function
        // with obj, while kind 12 falls to the default and invokes it straight away.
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
                str = "$tmp0";
                MyLibraryFragment.Companion myLibraryCompanion = MyLibraryFragment.Companion; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, str);
                function1.invoke(obj);
                return;
            case 3:
                kotlin.jvm.functions.Function1 callback = this.function;
                int downloadedViewInit = DownloadedExpandedView.classInit; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // An exception thrown by the function propagates out of accept to the caller.
                callback.invoke(obj);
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
            default:
                str = "$tmp0";
                function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, str);
                function1.invoke(obj);
                return;
        }
    }

    /**
     * Takes the function first and the kind second, and validates neither.
     */
    public ForwardingConsumerD(kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }
}
