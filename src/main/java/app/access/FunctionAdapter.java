package app.access;

public final class FunctionAdapter implements iq.b_2, iq.c_2 {

    public final int kind;

    public final sr.p_2 function;

    public FunctionAdapter(sr.p_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void d(Object p0, Object p1) {
        // Both branches invoke the function the same way; kind only selects the branch.
        switch (kind) {
            case 0: {
                sr.p_2 function = this.function;

                tr.j_2.f(function, "$tmp0");
                function.invoke(p0, p1);
                break;
            }
            default: {
                sr.p_2 function2 = this.function;
                tr.j_2.f(function2, "$tmp0");
                function2.invoke(p0, p1);
                break;
            }
        }
    }

    @Override
    public final Object e(Object p0, Object p1) {
        sr.p_2 function = this.function;
        tr.j_2.f(function, "$tmp0");
        tr.j_2.f(p0, "p0");
        tr.j_2.f(p1, "p1");
        // The result is cast to Resource, so a function returning anything else throws
        // ClassCastException.
        return (Resource) function.invoke(p0, p1);
    }
}
