/*
 * Kotlin one-argument function whose shared INSTANCE returns the second element of a kotlin.Pair,
 * uncast; a null argument fails checkNotNullParameter with an exception.
 */
package app.catalog6;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanSecondSelector extends Lambda implements Function1 {
    public static final BooleanSecondSelector INSTANCE = new BooleanSecondSelector();

    public BooleanSecondSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        kotlin.Pair it = (kotlin.Pair) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getSecond();
    }
}
