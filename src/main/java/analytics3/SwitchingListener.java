/*
 * Adapts a Kotlin Function1 to RxJava's Predicate and Consumer, with caseId fixed at construction.
 * test hands the function and input to CoroutineUtil.callWithParam and unboxes the Boolean it
 * returns. accept checks that the function is non-null and invokes it, discarding the result.
 */
package analytics3;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import com.evsanor.dravino.android.v2.thumbnail.view.MyLibraryListItemView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.CoroutineUtil;

public final class SwitchingListener implements Predicate, Consumer {
    public final int caseId;
    public final Function1 function;

    public SwitchingListener(Function1 function1, int i) {
        this.caseId = i;
        this.function = function1;
    }

    @Override
    public boolean test(Object obj) {
        switch (this.caseId) {
            case 0:
                // Both branches do the same thing. A null result throws NullPointerException when
                // unboxed, and a non-Boolean result throws ClassCastException.
                return ((Boolean)CoroutineUtil.callWithParam(this.function, "$tmp0", obj, "p0", obj)).booleanValue();
            default:
                return ((Boolean)CoroutineUtil.callWithParam(this.function, "$tmp0", obj, "p0", obj)).booleanValue();
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            default:
                // Static read; initializes the class first.
                int defaultIndex = MyLibraryListItemView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
        }
    }
}
