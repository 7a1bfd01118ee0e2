/*
 * Lets one Kotlin Function1 stand in for an RxJava Consumer or Function, so the same lambda can be
 * handed where either interface is expected. accept runs the function and drops its result, while
 * apply returns the result after a cast chosen by kind.
 */
package analytics3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.SingleSource;
import io.reactivex.ObservableSource;
import app.home3.MoreFragment;
import app.feed.BookmarkPageSetViewHolder;
import app.mylibrary.MyLibrary;

import app.util.CoroutineUtil;

/**
 * One class serves many call sites, and kind selects the branch. Every branch passes obj to
 * function unchanged. In apply, kind 1 casts the result to ObservableSource, while kind 0 and every other
 * value cast it to SingleSource. A result of another type fails with ClassCastException at the cast.
 */
public final class CallbackAdapter implements Consumer, Function {
    /**
     * Invoked with the incoming item on each accept or apply; it is final, so it stays fixed after
     * construction.
     */
    public final Function1 function;
    /**
     * Picks a branch in both methods. No value is rejected, because each switch has a default.
     */
    public final int kind;

    public CallbackAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }


    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0: {
                // CoroutineUtil.checkAndInvoke receives the function, obj and parameter labels.
                // Its result is cast, so for this kind the function must return a SingleSource.
                return (SingleSource) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            case 1: {
                return (ObservableSource) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            default: {
                Function1 function1 = function;
                BookmarkPageSetViewHolder.Companion companion = BookmarkPageSetViewHolder.companion;
                return (SingleSource) CoroutineUtil.checkAndInvoke(function1, "$tmp0", obj, "p0", obj);
            }
        }
    }

    /**
     * Every kind, unknown ones included, behaves the same here: the function is null-checked,
     * which throws for null, then invoked with obj, and its return value is discarded. kind only
     * matters in apply.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            case 4: {
                Function1 function1 = function;
                MyLibrary.Companion companion = MyLibrary.companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 5: {
                Function1 function1 = function;
                int requestNone = MoreFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}
