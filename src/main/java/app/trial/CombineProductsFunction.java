package app.trial;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/** Eligible for a trial only when the server says so and the service offers products. */
public final class CombineProductsFunction extends Lambda implements Function2 {
    public static final CombineProductsFunction INSTANCE = new CombineProductsFunction();

    public CombineProductsFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object eligible, Object hasProducts) {
        return Boolean.TRUE.equals(eligible) && Boolean.TRUE.equals(hasProducts);
    }
}
