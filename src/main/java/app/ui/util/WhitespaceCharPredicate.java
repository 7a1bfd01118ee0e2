package app.ui.util;

import kotlin.jvm.internal.Intrinsics;
import tr.l;

public final class WhitespaceCharPredicate extends l implements sr.l {
    public static final WhitespaceCharPredicate INSTANCE = new WhitespaceCharPredicate();

    public WhitespaceCharPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Character, or the unboxing cast throws.
        return Intrinsics.compare(((Character) o).charValue(), 32) <= 0;
    }
}
