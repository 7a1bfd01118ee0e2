/*
 * Wraps a Kotlin Function1 as an RxJava Consumer so a lambda can be passed where RxJava expects
 * one. Each of the six branches selected by $r8$classId checks $tmp0 for null and invokes it with
 * the emitted item, so the id does not change what happens.
 */
package app.account.details;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
    public final /* synthetic */ int $r8$classId;
    /**
     * Function that receives each item; its return value is discarded, since accept returns void.
     */
    public final /* synthetic */ Function1 $tmp0;

    public /* synthetic */ ConsumerAdapter(Function1 m, int i) {
        this.$r8$classId = i;
        this.$tmp0 = m;
    }

    @Override // iq.Consumer
    public final void accept(Object obj) {
        // Example: id 3 and id 99 both run invoke(obj) on the function, because any id above 4
        // falls into the default branch.
        switch (this.$r8$classId) {
            case 0:
                Function1 function1 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            default:
                Function1 function16 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
        }
    }
}
