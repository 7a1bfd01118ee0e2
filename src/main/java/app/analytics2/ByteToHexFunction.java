/*
 * Kotlin function object that maps a number to a two-character lowercase hex string, so bytes can
 * be rendered one at a time.
 */
package app.analytics2;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ByteToHexFunction extends Lambda implements Function1 {
    public static final ByteToHexFunction INSTANCE = new ByteToHexFunction();

    public ByteToHexFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CharsKt.checkRadix(16);
        // Only the low byte counts, and the mask moves negatives into 0..255: -1 gives "ff", and
        // 10 gives "a", which is padded below to "0a".
        String num = Integer.toString(((Number) obj).byteValue() & 255, 16);
        Intrinsics.checkNotNullExpressionValue(num, "toString(...)");
        return StringsKt.padStart(num, 2, '0');
    }
}
