/*
 * Two-argument function that wraps its arguments, in order, into a Kotlin Pair; MyLibraryViewModel
 * uses its shared INSTANCE to combine two event streams.
 */
package app.library2;

import kotlin.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class CatalogPairCombiner extends Lambda implements Function2 {
    public final static CatalogPairCombiner INSTANCE = new CatalogPairCombiner();

    public CatalogPairCombiner() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return new Pair<>(p1, p2);
    }
}
