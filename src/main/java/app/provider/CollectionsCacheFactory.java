package app.provider;

import dagger.internal.Factory;

/**
 * Supplies the CollectionsCache. It takes no inputs, so one shared factory instance serves;
 * CoreComponentImpl wraps it in DoubleCheck so that one cache is kept.
 */
public final class CollectionsCacheFactory implements Factory<CollectionsCache> {

    public static final class InstanceHolder {
        public static final CollectionsCacheFactory INSTANCE = new CollectionsCacheFactory();
    }

    @Override
    public final CollectionsCache get() {
        return new CollectionsCache();
    }
}
