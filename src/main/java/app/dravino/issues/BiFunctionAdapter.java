/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction, so it can act as the combiner in
 * operators such as Single.zip. The function and both arguments are null-checked on every call.
 * The result is cast to the type chosen at construction, so a result of any other type fails with
 * ClassCastException.
 */
package app.dravino.issues;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.subscription.PremiumProductInfo;
import io.reactivex.functions.BiFunction;

/**
 * Adapts a two-argument function. Type 0 casts its result to Pair, and any other type casts it
 * to PremiumProductInfo.
 */
public final class BiFunctionAdapter implements BiFunction {

    /**
     * Chooses the cast in apply; HubFragment.loadPage passes 0 together with ZipFunction to get a
     * Pair of base URL and item list.
     */
    public final int type;
    public final Function2 function;

    public BiFunctionAdapter(Function2 p, int itemType) {
        this.type = itemType;
        this.function = p;
    }

    @Override
    public final Object apply(Object p0, Object p1) {
        switch (this.type) {
            case 0:
                {
                    Function2 function = this.function;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    Intrinsics.checkNotNullParameter(p1, "p1");
                    return (Pair) function.invoke(p0, p1);
                }
            default:
                {
                    Function2 function = this.function;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    Intrinsics.checkNotNullParameter(p1, "p1");
                    return (PremiumProductInfo) function.invoke(p0, p1);
                }
        }
    }
}
