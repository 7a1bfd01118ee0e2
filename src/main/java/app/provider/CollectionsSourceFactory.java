package app.provider;

import dagger.internal.Factory;

/**
 * Supplies the CollectionsSource. It takes no inputs, so one shared factory instance serves;
 * CoreComponentImpl wraps it in DoubleCheck so that one source is kept.
 */
public final class CollectionsSourceFactory implements Factory<CollectionsSource> {

    public static final class InstanceHolder {
        public static final CollectionsSourceFactory INSTANCE = new CollectionsSourceFactory();
    }

    @Override
    public final CollectionsSource get() {
        return new CollectionsSource();
    }
}
