/*
 * Kotlin one-argument callback that ignores its argument and marks the wrapped CachedSource's
 * offline cache as loaded, which CachedSource.isLoaded reads while offline.
 */
package app.homefeed2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CacheReadyListener extends Lambda implements Function1 {
    public final CachedSource<HomeFeedBase> source;

    public CacheReadyListener(CachedSource<HomeFeedBase> source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object o) {
        this.source.cacheLoaded = true;
        return Unit.INSTANCE;
    }
}
