package app.authlink;

import comments.CommentsFragment;

import iq.b_2;
import iq.c_2;

import sr.Function2;

import tr.Intrinsics;

/**
 * Adapts a {@link Function2} to the two-argument callback interfaces it implements.
 */
public final class FunctionAdapter implements c_2, b_2, CommentsFragment.ThreadHost {

    public FunctionAdapter(Object function) {
        this.function = function;
    }

    public final Object function;

    @Override
    public final void d(Object p0, Object p1) {
        Function2 function = (Function2) this.function;
        Intrinsics.f(function, "$tmp0");
        function.invoke(p0, p1);
    }

    @Override
    public final Object e(Object p0, Object p1) {
        Function2 function = (Function2) this.function;
        Intrinsics.f(function, "$tmp0");
        Intrinsics.f(p0, "p0");
        Intrinsics.f(p1, "p1");
        return (String) function.invoke(p0, p1);
    }
}
