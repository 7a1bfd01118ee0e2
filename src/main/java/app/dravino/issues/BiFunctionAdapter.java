package app.dravino.issues;

import app.subscription.PremiumProductInfo;

/**
 * Adapts a two-argument function. Type 0 casts its result to fr.h_2, and any other type casts it
 * to PremiumProductInfo.
 */
public final class BiFunctionAdapter implements iq.c_2 {

    public final int type;
    public final sr.p_2 function;

    public BiFunctionAdapter(sr.p_2 p, int itemType) {
        this.type = itemType;
        this.function = p;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        switch (this.type) {
            case 0:
                {
                    sr.p_2 function = this.function;
                    tr.j_2.f(function, "$tmp0");
                    // Null arguments fail these checks before the function runs.
                    tr.j_2.f(p0, "p0");
                    tr.j_2.f(p1, "p1");
                    return (fr.h_2) function.invoke(p0, p1);
                }
            default:
                {
                    sr.p_2 function = this.function;
                    tr.j_2.f(function, "$tmp0");
                    tr.j_2.f(p0, "p0");
                    tr.j_2.f(p1, "p1");
                    return (PremiumProductInfo) function.invoke(p0, p1);
                }
        }
    }
}
