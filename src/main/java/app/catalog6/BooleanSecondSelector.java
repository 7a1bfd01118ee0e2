package app.catalog6;

import sr.Function1;
import tr.Intrinsics;
import tr.Lambda;

/**
 * Returns field c of the input; a null input fails the parameter check.
 */
public final class BooleanSecondSelector extends Lambda implements Function1 {
    public static final BooleanSecondSelector INSTANCE = new BooleanSecondSelector();

    public BooleanSecondSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        fr.h_2 it = (fr.h_2) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.c;
    }
}
