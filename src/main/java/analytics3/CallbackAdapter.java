package analytics3;

import app.home3.MoreFragment;
import app.feed.BookmarkPageSetViewHolder;
import app.mylibrary.MyLibrary;

import app.util.CoroutineUtil;

/**
 * One class serves many call sites, and kind selects the branch. Every branch passes obj to
 * function unchanged. In apply, kind 1 casts the result to fq.s, while kind 0 and every other
 * value cast it to fq.z_2. A result of another type fails with ClassCastException at the cast.
 */
public final class CallbackAdapter implements iq.e_2, iq.i_2 {
    public final sr.l function;
    public final int kind;

    /**
     * Constructor arguments come in the order (function, kind), the reverse of the order the
     * fields are assigned.
     */
    public CallbackAdapter(sr.l function, int kind) {
        this.kind = kind;
        this.function = function;
    }


    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0: {
                return (fq.z_2) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            case 1: {
                return (fq.s) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            default: {
                sr.l function1 = function;
                BookmarkPageSetViewHolder.Companion companion = BookmarkPageSetViewHolder.companion;
                return (fq.z_2) CoroutineUtil.checkAndInvoke(function1, "$tmp0", obj, "p0", obj);
            }
        }
    }

    /**
     * accept drops function's return value. kind does not change what happens here: every case,
     * including values with no case, invokes function with obj.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            case 1:
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            case 2:
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            case 3:
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            case 4: {
                sr.l function1 = function;
                MyLibrary.Companion companion = MyLibrary.companion;
                tr.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 5: {
                sr.l function1 = function;
                int requestNone = MoreFragment.REQUEST_NONE;
                tr.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 6: {
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 7: {
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                tr.j_2.f(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}
