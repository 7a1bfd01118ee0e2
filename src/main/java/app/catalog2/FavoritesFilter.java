/*
 * Predicate that is true exactly for filters in Favorites mode. NewspaperFilterCache passes its
 * shared INSTANCE to evictMatching when a favorite changes.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FavoritesFilter extends Lambda implements Function1 {
    public static final FavoritesFilter INSTANCE = new FavoritesFilter();

    @Override
    public final Object invoke(Object param1Object) {
        NewspaperFilter param1NewspaperFilter = (NewspaperFilter) param1Object;
        Intrinsics.checkNotNullParameter(param1NewspaperFilter, "it");
        // A null argument fails the parameter check instead of returning false.
        return param1NewspaperFilter.mode == NewspaperFilter.FilterMode.Favorites;
    }

    public FavoritesFilter() {
        super(1);
    }
}
