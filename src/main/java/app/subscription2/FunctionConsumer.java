/*
 * Adapts a one-argument Kotlin function into an RxJava Consumer, so a lambda can serve as an
 * onNext or onError callback. The int passed in selects a switch branch. Every branch, default
 * included, does the same null check and then calls the function with the received value, so any
 * classId gives the same behaviour.
 */
package app.subscription2;

import app.home3.MoreFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class FunctionConsumer implements Consumer {
    /**
     * Branch selector. Values 0 to 6 have their own case and all others fall to default, with
     * identical results.
     */
    public final int classId;
    public final Function1 function;

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                Function1 function1 = this.function;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.function;
                int i = MoreFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.function;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.function;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            default:
                Function1 function18 = this.function;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
        }
    }

    /**
     * The arguments come in the order function, then selector, which is the reverse of the field
     * order. SubscriptionViewModel passes 0.
     */
    public FunctionConsumer(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }
}
