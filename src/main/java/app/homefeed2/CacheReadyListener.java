package app.homefeed2;

import functions.UnaryFunction;
import results.Done;
import runtime.LambdaBase;

public final class CacheReadyListener extends LambdaBase implements UnaryFunction {
    public final CachedSource<HomeFeedBase> source;

    public CacheReadyListener(CachedSource<HomeFeedBase> source) {
        super(1);
        this.source = source;
    }

    /**
     * Marks the offline cache as loaded, so isLoaded reports true while offline.
     */
    @Override
    public final Object invoke(Object o) {
        this.source.cacheLoaded = true;
        return Done.INSTANCE;
    }
}
