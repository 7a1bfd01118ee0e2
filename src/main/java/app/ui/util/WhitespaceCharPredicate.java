/*
 * Returns true when the character's code is 32, the space, or lower, so tabs and newlines match
 * but characters above 32, such as a non-breaking space, do not.
 */
package app.ui.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WhitespaceCharPredicate extends Lambda implements Function1 {
    public static final WhitespaceCharPredicate INSTANCE = new WhitespaceCharPredicate();

    public WhitespaceCharPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return Intrinsics.compare(((Character) o).charValue(), 32) <= 0;
    }
}
