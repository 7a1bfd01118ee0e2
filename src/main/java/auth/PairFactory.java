/*
 * Zip combiner for requestAuthKey that pairs the authentication result (first) with the request
 * key (second). A non-String input fails the cast and a null fails the Intrinsics check, and
 * either failure errors the zipped Single.
 */
package auth;

import kotlin.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairFactory extends Lambda implements Function2 {
    public static final PairFactory instance = new PairFactory();

    public PairFactory() {
        super(2);
    }

    @Override // sr.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "first");
        Intrinsics.checkNotNullParameter(str2, "second");
        return new Pair<>(str, str2);
    }
}
