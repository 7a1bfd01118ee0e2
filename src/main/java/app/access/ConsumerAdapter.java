/*
 * Adapts a Kotlin one-argument function to the RxJava Consumer interface so a Kotlin lambda can be
 * passed where RxJava expects a Consumer. accept hands each received value to the stored function
 * and drops whatever the function returns. The kind field picks a branch of the switch, but every
 * branch, including default for kinds with no case such as 4 or values above 9, does the same null
 * check on the function and then invokes it.
 */
package app.access;

import com.evsanor.dravino.android.v2.thumbnail.view.MyLibraryThumbnailView;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer {

    /**
     * Only chooses among the switch branches; changing it does not change what accept does, since
     * all branches behave alike.
     */
    public final int kind;

    /**
     * Must not be null by the time accept runs; the check then throws instead of failing on
     * invoke.
     */
    public final kotlin.jvm.functions.Function1 function;

    public ConsumerAdapter(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function1 function = this.function;

                // Throws before the call when the function is null, naming "$tmp0" as the
                // parameter in the message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");

                // The value is passed on unchanged, null included; the function decides how to
                // handle it.
                function.invoke(value);
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function2 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function2, "$tmp0");

                function2.invoke(value);
                break;
            }
            case 2: {
                kotlin.jvm.functions.Function1 function3 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function3, "$tmp0");

                function3.invoke(value);
                break;
            }
            case 3: {
                kotlin.jvm.functions.Function1 function4 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function4, "$tmp0");

                function4.invoke(value);
                break;
            }
            case 5: {
                kotlin.jvm.functions.Function1 function5 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function5, "$tmp0");

                function5.invoke(value);
                break;
            }
            case 6: {
                kotlin.jvm.functions.Function1 function6 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function6, "$tmp0");

                function6.invoke(value);
                break;
            }
            case 7: {
                kotlin.jvm.functions.Function1 function7 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function7, "$tmp0");

                function7.invoke(value);
                break;
            }
            case 8: {
                kotlin.jvm.functions.Function1 function8 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function8, "$tmp0");

                function8.invoke(value);
                break;
            }
            case 9: {
                kotlin.jvm.functions.Function1 function9 = this.function;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function9, "$tmp0");

                function9.invoke(value);
                break;
            }
            default: {
                kotlin.jvm.functions.Function1 function10 = this.function;

                int flags = MyLibraryThumbnailView.FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function10, "$tmp0");

                function10.invoke(value);
                break;
            }
        }
    }
}
