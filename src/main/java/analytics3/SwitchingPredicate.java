/*
 * Adapts a Kotlin Function1 to an RxJava Predicate: test passes the function and input to
 * CoroutineUtil.callWithParam and returns the result as a Boolean, unboxed for the boolean return.
 */
package analytics3;

import io.reactivex.functions.Predicate;
import app.download.LibraryItemViewModel;
import kotlin.jvm.functions.Function1;
import util.CoroutineUtil;

public final class SwitchingPredicate implements Predicate {
    public final int caseId;
    public final Function1 function;

    public SwitchingPredicate(Function1 function1, int i) {
        this.caseId = i;
        this.function = function1;
    }

    @Override
    public final boolean test(final Object obj) {
        switch (this.caseId) {
            case 0:
                // A null result throws NullPointerException when unboxed to the boolean return
                // type.
                return (Boolean)CoroutineUtil.callWithParam(this.function, "$tmp0", obj, "p0", obj);
            default:
                // Static read; initializes the class first.
                int defaultIndex = LibraryItemViewModel.DEFAULT_INDEX;
                return (Boolean)CoroutineUtil.callWithParam(this.function, "$tmp0", obj, "p0", obj);
        }
    }
}
