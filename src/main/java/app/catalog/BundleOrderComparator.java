package app.catalog;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import kotlin.Pair;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments are passed second-then-first, so the result is the reverse of Intrinsics.compare on the
 * bundle type ordinals.
 */
public final class BundleOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return Intrinsics.compare(((Bundle) (((Pair) second).getSecond())).getType().ordinal(), ((Bundle) (((Pair) first).getSecond())).getType().ordinal());
    }
}
