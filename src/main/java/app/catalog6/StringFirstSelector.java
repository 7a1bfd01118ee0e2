package app.catalog6;

import sr.Function1;
import tr.Intrinsics;
import tr.Lambda;

/**
 * Returns field b of the input; a null input fails the parameter check.
 */
public final class StringFirstSelector extends Lambda implements Function1 {
      public static final StringFirstSelector INSTANCE = new StringFirstSelector();

    public StringFirstSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        fr.h_2 it = (fr.h_2) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.b;
    }
}
